package com.melrerex.Util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Gives an image view the scale type that its loaded picture is shown with; while loading, and on
 * failure, the stub and failure images keep the layout's scale type. Used by the case and style
 * adapters: CENTER_CROP fills a cover, header page or detail page; FIT_CENTER shows a zoomable photo
 * whole; FIT_XY stretches a style picture over its gallery card.
 */
public class ScaleTypeOnLoadListener extends SimpleImageLoadingListener {
	private final ImageView.ScaleType scaleType;

	public ScaleTypeOnLoadListener(ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setScaleType(scaleType);
	}
}
