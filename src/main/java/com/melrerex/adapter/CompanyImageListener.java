/*
 * Image-loader callback that, once a bitmap has loaded, shows a processed copy of it in the target
 * ImageView. Cancel, start and failure events do nothing here.
 */
package com.melrerex.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class CompanyImageListener implements ImageLoadingListener {

	final CollectCompanyAdapter owner;
	
	CompanyImageListener(CollectCompanyAdapter context) {
		owner = context;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	/**
	 * The view must be an ImageView. The bitmap goes through BitmapUtils.getRoundedCornerBitmap
	 * with 5, 118 and 70 dp, each turned into pixels using the adapter's context. FIT_XY then
	 * stretches the result to the view's bounds.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
		((ImageView) view).setImageBitmap(BitmapUtils.getRoundedCornerBitmap(loadedImage, DensityUtils.dpToPx(5,owner.context), DensityUtils.dpToPx(118, owner.context), DensityUtils.dpToPx(70, owner.context)));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
}
