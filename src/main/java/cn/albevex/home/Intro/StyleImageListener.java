/*
 * Draws each style tile once Universal Image Loader hands over its bitmap: the image gets rounded
 * corners at the tile's size and a 2-unit border, and FIT_XY stretches it to the view. Start,
 * failure and cancel callbacks leave the view as it is.
 */
package cn.albevex.home.Intro;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class StyleImageListener implements ImageLoadingListener {

	StyleImageListener(StyleRecommendTask task) {
		this.recommendTask = task;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedBitmap) {
		// Uses the sizes set in ChooseStyleActivity.initViews; the params must carry real pixel
		// values for the bitmap sizing to work.
		int width = ((ImageView) view).getLayoutParams().width;
		int height = ((ImageView) view).getLayoutParams().height;

		((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);

		((ImageView) view).setImageBitmap(BitmapUtils.addBorder(BitmapUtils.getRoundedCornerBitmap(
				loadedBitmap, DensityUtils.dpToPx(5, recommendTask.activity3),
				width, height), 2));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	/**
	 * Held only so activity3 can serve as the Context for the 5 dp corner radius conversion.
	 */
	final StyleRecommendTask recommendTask;
}
