package com.example.android.bitmapfun.util;

import android.content.Context;

/**
 * Working replacement of outside image-loading sample code: names an image cache. Caching itself
 * is Universal Image Loader's, which the app sets up in HomeApp.
 */
public class ImageCache {
	final String uniqueName;

	public ImageCache(Context context, String uniqueName) {
		this.uniqueName = uniqueName;
	}
}
