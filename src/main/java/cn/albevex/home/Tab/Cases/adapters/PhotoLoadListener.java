package cn.albevex.home.Tab.Cases.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * A photo of the full-screen viewer waits centred while it loads; once loaded it is shown whole,
 * fitted to the screen, ready to zoom.
 */
class PhotoLoadListener implements ImageLoadingListener {

	final PhotoPagerAdapter adapter;

	PhotoLoadListener(PhotoPagerAdapter adapter) {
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
		((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
