/*
 * Image-loading listener for a cover image. When loading completes, it sizes the view to the
 * activity's item width and height and shows a rounded-corner copy of the bitmap stretched with
 * FIT_XY. The start, failure and cancel callbacks do nothing.
 */
package cn.albevex.home.Tab.Companies;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class CompanyCoverLoadListener implements ImageLoadingListener {
	final CompanyDetailActivity activity;

	CompanyCoverLoadListener(
			CompanyDetailActivity activity) {
		this.activity = activity;
	}

	public void onLoadingCancelled(String imageUri, View view) {

	}

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The view must be an ImageView with layout params already set. The copy is made from the
		// loaded bitmap with corner value 10 at itemWidth by itemHeight.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = this.activity.itemWidth;
		params.height = this.activity.itemHeight;
		view.setLayoutParams(params);
		((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
		((ImageView) view)
				.setImageBitmap(BitmapUtils.getRoundedCornerBitmap(
						loadedImage, 10.0F, this.activity.itemWidth,
						this.activity.itemHeight));

	}

	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	public void onLoadingStarted(String imageUri, View view) {

	}

}
