/*
 * Runs when an image finishes loading for sharing. It builds share text from the editor's trimmed
 * title and the site tag, then shares it through ShareContentHelper with the cached image file if
 * there is one.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.melrerex.Util.ShareContentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;

class ShareImageLoadingListener implements ImageLoadingListener{

	final ImageLoadClickListener holder;
	
	ShareImageLoadingListener(ImageLoadClickListener h) {
		holder = h;
	}

	/**
	 * Cancel, failure and start need no action; only completion shares.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The share SDK is initialised before each share.
		ShareSDK.initSDK(holder.activity);
		String thread_title = holder.activity.titleEdit.getText().toString().trim();
		String site_tag = "";
		// A null or empty siteTag becomes "", so the lengths and formats below never see null.
		if(holder.activity.siteTag != null && !holder.activity.siteTag.equals("")){
			site_tag = holder.activity.siteTag;
		}
		// The file comes from the image that was loaded, imageUri.
		File picCache = ImageLoader.getInstance().getDiscCache().get(imageUri);
		String title2 = String.format("【%1$s】  ", thread_title);
		String content = "";
		// Characters left under a 140 limit. Title "Hi" gives title2 "【Hi】  " (6 chars); with tag
		// "#abc" (4), length is 130.
		int length = 140 - title2.length() - site_tag.length();
		if (length >= 10 && content != null && !content.equals("")){
			if (content.length() + " ".length() * 2 > length){
				content += content.substring(0, length - " ".length() - "... ".length()) + "...";
			} else {
				content += content + "";
			}
		} 
		// With content still empty, the text is title2 plus tag, e.g. "【Hi】  #abc".
		content = String.format("%1$s%2$s", title2, String.format("%1$s%2$s", content, site_tag));
		// A missing disc-cache file means sharing with an empty image path.
		if (picCache != null){
			new ShareContentHelper(holder.activity, thread_title, content, picCache.getAbsolutePath(), site_tag).share();
		} else {
			new ShareContentHelper(holder.activity, thread_title, content, "", site_tag).share();
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

}
