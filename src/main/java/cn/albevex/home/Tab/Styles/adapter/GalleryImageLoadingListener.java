package cn.albevex.home.Tab.Styles.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Stretches a loaded style picture over its gallery card, whose size GalleryAdapter fixes; the
 * card rounds its own corners. The stub and failure images keep the layout's scale type.
 */
class GalleryImageLoadingListener implements ImageLoadingListener {

	final GalleryAdapter adapter;

	GalleryImageLoadingListener(GalleryAdapter adapter) {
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
		((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
	}

	@Override
	public void onLoadingCancelled(String url, View view) {
	}
}
