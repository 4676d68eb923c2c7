/*
 * Saves the picture on the current pager page to storage. The bitmap comes from the image loader's
 * memory cache first, and on a miss the disc-cached file is decoded instead.
 */
package cn.albevex.home.Tab.Cases;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.melrerex.Util.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class SaveImageListener implements View.OnClickListener
{
	final SingleCaseImageActivity owner;
	
	SaveImageListener(SingleCaseImageActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		Bitmap image = ImageLoader.getInstance().getMemoryCache().get(owner.imageUrls.get(owner.viewPager.getCurrentItem()));
	        
	    if(image == null)
	    {
	    	File cacheFile = ImageLoader.getInstance().getDiscCache().get(owner.imageUrls.get(owner.viewPager.getCurrentItem()));
	        	
	        // When neither cache has the picture, image stays null when handed to saveBitmap.
	        if(cacheFile.exists()) {
	        	image = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
	        }
	    }
	        
	    String fullFileName = owner.imageUrls.get(owner.viewPager.getCurrentItem());
	    // The file name is the URL text after the last slash, so .../img/a.jpg gives a.jpg. With
	    // no slash, lastIndexOf returns -1 and the whole string is kept.
	    String fileName = fullFileName.substring(fullFileName.lastIndexOf("/") + 1);
	    BitmapUtils.saveBitmap(owner, image, fileName);

	}

}
