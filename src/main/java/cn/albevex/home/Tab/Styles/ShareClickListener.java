package cn.albevex.home.Tab.Styles;

import android.view.View;

import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.sharesdk.framework.ShareSDK;

import com.melrerex.Util.ShareContentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Shares the current style with a text of title plus web link, and the cached image when there is
 * one.
 */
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
		File file = ImageLoader.getInstance().getDiscCache().get(((StyleDetail)activity.styleList.get(activity.viewPager.getCurrentItem())).getImageUrl());
		String s = ((StyleDetail)activity.styleList.get(activity.viewPager.getCurrentItem())).getContent();
		String s1 = ((StyleDetail)activity.styleList.get(activity.viewPager.getCurrentItem())).getTitle();
		String s2 = String.format("http://www.decor.example/index.php?g=Wap&a=PicDetail&d=index&pid=%1$s", new Object[] {
				Integer.valueOf(((StyleDetail)activity.styleList.get(activity.viewPager.getCurrentItem())).getId())
		});
		String.format("\u3010%1$s\u3011  ", new Object[] {
				s
		});
		String s5 = "";
		// shorten the title so the share text stays within 140 characters
		int i = 140 - "".length() - s2.length();
		// Only the link is subtracted here. A 60-char link leaves 80, so a 90-char title keeps 75
		// characters plus "...".
		if(i >= 10)
			if(s1 != null && !s1.equals(""))
			{
				if(s1.length() + " ".length() * 2 > i)
				{
					String s10 = (new StringBuilder(String.valueOf(s5))).toString();
					String s11 = (new StringBuilder(String.valueOf(s10))).append(s1.substring(0, (i - " ".length()) - "... ".length())).toString();
					s5 = (new StringBuilder(String.valueOf(s11))).append("...").toString();
				} else
				{
					String s6 = (new StringBuilder(String.valueOf(s5))).append(s1).toString();
					s5 = (new StringBuilder(String.valueOf(s6))).toString();
				}
			}
		String s7 = String.format("%1$s%2$s", new Object[] {
				s5, s2
		});
		Object obj;
		// Without a cached file, only the image path is empty and the link is still passed.
		if(file != null)
			obj = new ShareContentHelper(activity, s, s7, file.getAbsolutePath(), s2);
		else
			obj = new ShareContentHelper(activity, s, s7, "", s2);
		((ShareContentHelper) (obj)).share();
	}
}
