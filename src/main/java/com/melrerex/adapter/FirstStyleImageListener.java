/*
 * Image-loader callback for the top image of a StyleGridAdapter row. On completion it sizes the
 * ImageView to the adapter's cell size and shows a processed copy of the bitmap; every other event
 * is ignored.
 */
package com.melrerex.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class FirstStyleImageListener implements ImageLoadingListener {

	final StyleGridAdapter owner;
	
	FirstStyleImageListener(StyleGridAdapter context) {
		owner = context;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Resizing before the bitmap is set keeps the cell at itemWidth by itemHeight, whatever
		// size the downloaded image has. getLayoutParams must return non-null, which holds for a
		// view inside an inflated layout.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = owner.itemWidth;
		params.height = owner.itemHeight;
		view.setLayoutParams(params);
		((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
		((ImageView) view).setImageBitmap(BitmapUtils.getRoundedCornerBitmap(loadedImage, 10.0F, owner.itemWidth, owner.itemHeight));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
}
