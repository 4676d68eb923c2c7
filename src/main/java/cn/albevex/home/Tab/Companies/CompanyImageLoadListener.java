/*
 * Image listener that shows each loaded bitmap as a rounded-corner copy made by BitmapUtils. It
 * passes fixed values of 5, 118 and 70 dp, converted through DensityUtils.dpToPx for the activity.
 * Unlike the cover and header listeners, it leaves the view's layout size alone.
 */
package cn.albevex.home.Tab.Companies;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class CompanyImageLoadListener implements ImageLoadingListener {
	final CompanyDetailActivity activity;

	CompanyImageLoadListener(
			CompanyDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Start, failure and cancel events are ignored, so the view keeps whatever it showed before.
	 */
	public void onLoadingCancelled(String imageUri, View view) {

	}

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
		((ImageView) view)
				.setImageBitmap(BitmapUtils.getRoundedCornerBitmap(loadedImage,
						DensityUtils.dpToPx(5,
								this.activity), DensityUtils.dpToPx(118,
								this.activity),
						DensityUtils.dpToPx(70, this.activity)));
	}

	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	public void onLoadingStarted(String imageUri, View view) {

	}

}
