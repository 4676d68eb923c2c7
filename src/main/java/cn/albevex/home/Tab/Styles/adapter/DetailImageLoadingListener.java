package cn.albevex.home.Tab.Styles.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * The detail page's image is CENTER while the stub shows; once the rendering is loaded it fills
 * the image area, cropped to keep its proportions.
 */
class DetailImageLoadingListener implements ImageLoadingListener {

	final StyleDetailPagerAdapter adapter;

	DetailImageLoadingListener(StyleDetailPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String url, View view) {
	}

	@Override
	public void onLoadingFailed(String url, View view, FailReason reason) {
	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap bitmap) {
		((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	public void onLoadingCancelled(String url, View view) {
	}
}
