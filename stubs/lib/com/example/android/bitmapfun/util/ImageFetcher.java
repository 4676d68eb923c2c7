package com.example.android.bitmapfun.util;

import android.content.Context;

/**
 * Working replacement of outside image-loading sample code: holds the loading settings that the
 * screens give. The app loads its images through Universal Image Loader, and nothing asks this
 * fetcher to load one.
 */
public class ImageFetcher {
	final int imageSize;
	ImageCache imageCache;
	boolean fadeIn = true;
	int loadingImage;
	boolean exitTasksEarly;

	public ImageFetcher(Context context, int imageSize) {
		this.imageSize = imageSize;
	}

	public void setImageCache(ImageCache imageCache) {
		this.imageCache = imageCache;
	}

	public void setImageFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}

	public void setLoadingImage(int resId) {
		this.loadingImage = resId;
	}

	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
	}
}
