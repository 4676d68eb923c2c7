/*
 * Logo callback used by CompanyAdapter. Only a finished load is acted on: it switches the view to
 * FIT_XY and sets a copy cropped by BitmapUtils.cropBitmap with 5, 118 and 70 dp converted to
 * pixels. The started, failed and cancelled callbacks leave the view as the loader set it, still
 * at CENTER scale.
 */
package com.melrerex.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.melrerex.Util.DensityUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class CompanyLogoLoadingListener implements ImageLoadingListener{
	 final CompanyAdapter adapter;

	 CompanyLogoLoadingListener(CompanyAdapter adapter){
		 this.adapter=adapter;
	 }
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
		((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
		((ImageView)view).setImageBitmap(BitmapUtils.cropBitmap(loadedImage,DensityUtils.dpToPx(5,adapter.context ),DensityUtils.dpToPx(118,adapter.context),DensityUtils.dpToPx(70,adapter.context)));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

}
