/*
 * Shares the current style to WeChat from the details screen. The share text is a space-padded
 * title, shortened if needed, and the disc-cached image path and the style's web link are passed
 * to ShareContentHelper.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.melrerex.Util.ShareContentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class WechatShareClickListener implements View.OnClickListener
{
	final StyleDetailsActivity activity;

	WechatShareClickListener(StyleDetailsActivity activity)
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
		String head = String.format("\u3010%1$s\u3011  ", new Object[] {
				content
		});
		String text = "";
		// shorten the title so the share text stays within 140 characters
		int room = 140 - head.length() - url.length();
		if(room >= 10)
			if(title != null && !title.equals(""))
			{
				if(title.length() + " ".length() * 2 > room)
				{
					// A title longer than room minus 2 becomes a space, its first room minus 5
					// characters and "... ". With room 40, the title keeps 35 characters.
					text = (new StringBuilder(String.valueOf(text))).append(" ").append(title.substring(0, (room - " ".length()) - "... ".length())).append("... ").toString();
				} else
				{
					text = (new StringBuilder(String.valueOf(text))).append(" ").append(title).append(" ").toString();
				}
			}
		// Unlike the other share listeners, the link is not appended to the text here; it is
		// passed to the helper on its own.
		String shareText = String.format("%1$s", new Object[] {
				text
		});
		// The platform is fixed to WeChat before sharing. Without a cached file, the path is empty.
		ShareContentHelper helper;
		if(file != null)
			helper = new ShareContentHelper(activity, content, shareText, file.getAbsolutePath(), url);
		else
			helper = new ShareContentHelper(activity, content, shareText, "", url);
		helper.setPlatform(Wechat.NAME);
		helper.share();
	}
}
