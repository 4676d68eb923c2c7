package cn.albevex.home.Tab.Cases.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * A case cover waits centred while it loads; once loaded it fills its rounded frame, cropped.
 */
class CaseImageLoadListener implements ImageLoadingListener {

	final CaseAdapter adapter;

	CaseImageLoadListener(CaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
