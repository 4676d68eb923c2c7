/*
 * Shares the current photo through ShareContentHelper. The text is a title, shortened if needed,
 * followed by the style's web page link, and the disc-cached image path is attached when the
 * loader returns a file.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.melrerex.Util.ShareContentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class PhotoShareClickListener implements View.OnClickListener
{
	final StyleDetailPhotoActivity activity;

	PhotoShareClickListener(StyleDetailPhotoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v)
	{
		ShareSDK.initSDK(activity);
		File file = ImageLoader.getInstance().getDiscCache().get(activity.styleList.get(activity.viewPager.getCurrentItem()).getImageUrl());
		String content = activity.styleList.get(activity.viewPager.getCurrentItem()).getContent();
		String title = activity.styleList.get(activity.viewPager.getCurrentItem()).getTitle();
		String url = String.format("http://www.decor.example/index.php?g=Wap&a=PicDetail&d=index&pid=%1$s", new Object[] {
				Integer.valueOf(activity.styleList.get(activity.viewPager.getCurrentItem()).getId())
		});
		String head = String.format("\u3010%1$s\u3011  ", new Object[] {
				content
		});
		String text = "";
		// shorten the title so the share text stays within 140 characters
		int room = 140 - head.length() - url.length();
		if(room >= 10)
			if(title != null && !title.equals("")) {
				if(title.length() + " ".length() * 2 > room) {
					// A title longer than room minus 2 is cut to room minus 5 characters plus
					// "...". With room 60, a 70-character title keeps 55 characters.
					text = (new StringBuilder(String.valueOf(text))).append(title.substring(0, (room - " ".length()) - "... ".length())).append("...").toString();
				} else {
					text = (new StringBuilder(String.valueOf(text))).append(title).toString();
				}
			}
		String shareText = String.format("%1$s%2$s", new Object[] {
				text, url
		});
		ShareContentHelper helper;
		// Without a file, the image path and the link are both passed as empty strings.
		if(file != null)
			helper = new ShareContentHelper(activity, content, shareText, file.getAbsolutePath(), url);
		else
			helper = new ShareContentHelper(activity, content, shareText, "", "");
		helper.share();
	}
}
