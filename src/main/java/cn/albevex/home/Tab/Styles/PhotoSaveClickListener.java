/*
 * Saves the current page's image on the photo screen. It takes the bitmap from the image loader's
 * memory cache, or decodes the disc-cached file when the image is not in memory.
 */
package cn.albevex.home.Tab.Styles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.melrerex.Util.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class PhotoSaveClickListener implements View.OnClickListener
{
	final StyleDetailPhotoActivity activity;

	PhotoSaveClickListener(StyleDetailPhotoActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(activity.styleList.get(activity.viewPager.getCurrentItem()).getImageUrl());
		if(bitmap == null)
		{
			File file = ImageLoader.getInstance().getDiscCache().get(activity.styleList.get(activity.viewPager.getCurrentItem()).getImageUrl());
			// If the cached file does not exist, bitmap stays null and is passed to saveBitmap as
			// it is.
			if(file.exists())
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		String url = activity.styleList.get(activity.viewPager.getCurrentItem()).getImageUrl();
		// The file name is the part after the last slash, so .../a/b.jpg gives b.jpg. With no
		// slash, lastIndexOf gives -1 and the whole URL is used.
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		BitmapUtils.saveBitmap(activity, bitmap, fileName);
	}
}
