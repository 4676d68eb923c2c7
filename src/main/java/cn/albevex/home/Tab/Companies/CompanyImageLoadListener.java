package cn.albevex.home.Tab.Companies;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Draws a loaded image as a rounded bitmap of fixed size.
 */
class CompanyImageLoadListener implements ImageLoadingListener {
	final CompanyDetailActivity activity;

	CompanyImageLoadListener(
			CompanyDetailActivity paramCompanyDetailActivity) {
		this.activity = paramCompanyDetailActivity;
	}

	public void onLoadingCancelled(String arg0, View arg1) {

	}

	/**
	 * The view must be an ImageView, or the cast throws. Corner, width and height are given in dp
	 * and converted by DensityUtils: 5, 118 and 70.
	 */
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		((ImageView) arg1).setScaleType(ImageView.ScaleType.FIT_XY);
		((ImageView) arg1)
				.setImageBitmap(BitmapUtils.getRoundedCornerBitmap(arg2,
						DensityUtils.dpToPx(5,
								this.activity), DensityUtils.dpToPx(118,
								this.activity),
						DensityUtils.dpToPx(70, this.activity)));
	}

	/**
	 * A failed or cancelled load leaves the view's current image in place.
	 */
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

	}

	public void onLoadingStarted(String arg0, View arg1) {

	}

}
