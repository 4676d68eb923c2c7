/*
 * Shares the current style from the details screen. The text is a title, shortened if needed,
 * followed by the style's web page link. The disc-cached image path is passed when there is one,
 * and the link is passed in both cases.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.melrerex.Util.ShareContentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ShareClickListener implements View.OnClickListener
{
	final StyleDetailsActivity activity;

	ShareClickListener(StyleDetailsActivity activity)
	{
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
		String.format("\u3010%1$s\u3011  ", new Object[] {
				content
		});
		String text = "";
		// shorten the title so the share text stays within 140 characters
		int room = 140 - "".length() - url.length();
		if(room >= 10)
			if(title != null && !title.equals(""))
			{
				if(title.length() + " ".length() * 2 > room)
				{
					// Longer titles are cut to room minus 5 characters and get "..." appended.
					text = (new StringBuilder(String.valueOf(text))).append(title.substring(0, (room - " ".length()) - "... ".length())).append("...").toString();
				} else
				{
					text = (new StringBuilder(String.valueOf(text))).append(title).toString();
				}
			}
		String shareText = String.format("%1$s%2$s", new Object[] {
				text, url
		});
		ShareContentHelper helper;
		if(file != null)
			helper = new ShareContentHelper(activity, content, shareText, file.getAbsolutePath(), url);
		else
			helper = new ShareContentHelper(activity, content, shareText, "", url);
		helper.share();
	}
}
