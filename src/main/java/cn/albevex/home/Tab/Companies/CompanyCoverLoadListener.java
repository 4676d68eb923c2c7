package cn.albevex.home.Tab.Companies;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Draws a loaded cover sized to the activity's item width and height.
 */
class CompanyCoverLoadListener implements ImageLoadingListener {
	final CompanyDetailActivity activity;

	CompanyCoverLoadListener(
			CompanyDetailActivity paramCompanyDetailActivity) {
		this.activity = paramCompanyDetailActivity;
	}

	public void onLoadingCancelled(String arg0, View arg1) {

	}

	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// Layout params must already exist, so the view needs to be in a layout before the image
		// arrives.
		ViewGroup.LayoutParams localLayoutParams = arg1.getLayoutParams();
		localLayoutParams.width = this.activity.itemWidth;
		localLayoutParams.height = this.activity.itemHeight;
		// The view is resized first, so it matches the bitmap sized below.
		arg1.setLayoutParams(localLayoutParams);
		((ImageView) arg1).setScaleType(ImageView.ScaleType.FIT_XY);
		((ImageView) arg1)
				.setImageBitmap(BitmapUtils.getRoundedCornerBitmap(
						arg2, 10.0F, this.activity.itemWidth,
						this.activity.itemHeight));

	}

	/**
	 * A failed or cancelled load leaves size and image unchanged.
	 */
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

	}

	public void onLoadingStarted(String arg0, View arg1) {

	}

}
