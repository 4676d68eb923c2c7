package cn.albevex.home.Tab.Styles;

import android.view.View;

import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.melrerex.Util.ShareContentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Shares the current style to WeChat friends. The text is the title alone, and the link goes only
 * with a cached image.
 */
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
		File file = ImageLoader.getInstance().getDiscCache().get(((StyleDetail)activity.styleList.get(activity.viewPager.getCurrentItem())).getImageUrl());
		String s = ((StyleDetail)activity.styleList.get(activity.viewPager.getCurrentItem())).getContent();
		String s1 = ((StyleDetail)activity.styleList.get(activity.viewPager.getCurrentItem())).getTitle();
		String s2 = String.format("http://www.decor.example/index.php?g=Wap&a=PicDetail&d=index&pid=%1$s", new Object[] {
				Integer.valueOf(((StyleDetail)activity.styleList.get(activity.viewPager.getCurrentItem())).getId())
		});
		String s3 = String.format("\u3010%1$s\u3011  ", new Object[] {
				s
		});
		String s5 = "";
		// shorten the title so the share text stays within 140 characters
		int i = 140 - s3.length() - s2.length();
		if(i >= 10)
			if(s1 != null && !s1.equals(""))
			{
				// The two spaces in this test are the padding added on each side of the title
				// below.
				if(s1.length() + " ".length() * 2 > i)
				{
					// Example: with 58 left, a 60-char title becomes " " + 53 characters + "... ",
					// exactly 58.
					String s9 = (new StringBuilder(String.valueOf(s5))).append(" ").toString();
					String s10 = (new StringBuilder(String.valueOf(s9))).append(s1.substring(0, (i - " ".length()) - "... ".length())).toString();
					s5 = (new StringBuilder(String.valueOf(s10))).append("... ").toString();
				} else
				{
					// A title that fits becomes " title ", which stays within budget because of
					// the +2 in the test.
					String s6 = (new StringBuilder(String.valueOf(s5))).append(" ").append(s1).toString();
					s5 = (new StringBuilder(String.valueOf(s6))).append(" ").toString();
				}
			}
		String s7 = String.format("%1$s", new Object[] {
				s5
		});
		// The platform is fixed to WeChat before sharing. Without a cached file, the path is empty.
		Object obj;
		if(file != null)
			obj = new ShareContentHelper(activity, s, s7, file.getAbsolutePath(), s2);
		else
			obj = new ShareContentHelper(activity, s, s7, "", s2);
		((ShareContentHelper) (obj)).setPlatform(Wechat.NAME);
		((ShareContentHelper) (obj)).share();
	}
}
