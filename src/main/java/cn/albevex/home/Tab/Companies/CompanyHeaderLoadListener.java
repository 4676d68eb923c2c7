package cn.albevex.home.Tab.Companies;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Draws a loaded header image sized to the activity's item width and height.
 */
class CompanyHeaderLoadListener implements ImageLoadingListener {
	final CompanyDetailActivity activity;

	CompanyHeaderLoadListener(
			CompanyDetailActivity paramCompanyDetailActivity) {
		this.activity = paramCompanyDetailActivity;
	}

	public void onLoadingCancelled(String arg0, View arg1) {

	}

	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// Layout params must already exist on the view.
		ViewGroup.LayoutParams localLayoutParams = arg1.getLayoutParams();
		localLayoutParams.width = this.activity.itemWidth;
		localLayoutParams.height = this.activity.itemHeight;
		// Resizing comes before setting the bitmap, so both use the same size.
		arg1.setLayoutParams(localLayoutParams);

		((ImageView) arg1).setScaleType(ImageView.ScaleType.FIT_XY);
		((ImageView) arg1)
				.setImageBitmap(BitmapUtils.getRoundedCornerBitmap(arg2, 10.0F,
						this.activity.itemWidth, this.activity.itemHeight));

	}

	/**
	 * A failed or cancelled load leaves the view unchanged.
	 */
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

	}

	public void onLoadingStarted(String arg0, View arg1) {

	}

}
