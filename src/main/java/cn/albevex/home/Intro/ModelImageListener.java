/*
 * Finishes each house-type tile once Universal Image Loader delivers its bitmap: the picture gets
 * rounded corners at the tile's size, then a 2-unit border, and is stretched to fill the view.
 * Start, failure and cancel events leave the view unchanged.
 */
package cn.albevex.home.Intro;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ModelImageListener implements ImageLoadingListener {

	ModelImageListener(ModelRecommendTask task) {
		this.recommendTask = task;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		// Reads the exact pixel sizes set by ChooseModelActivity.initViews, so the tile params
		// must hold real sizes, not MATCH_PARENT or WRAP_CONTENT.
		int width = ((ImageView) view).getLayoutParams().width;
		int height = ((ImageView) view).getLayoutParams().height;

		((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);

		((ImageView) view).setImageBitmap(BitmapUtils.addBorder(BitmapUtils.getRoundedCornerBitmap(loadedBitmap,
				DensityUtils.dpToPx(5, recommendTask.activity2), width, height), 2));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	/**
	 * Used only to reach activity2 as the Context for converting the 5 dp corner radius.
	 */
	final ModelRecommendTask recommendTask;

}
