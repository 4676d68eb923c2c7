package cn.albevex.home.Tab.Styles;

import android.view.View;

import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.sharesdk.framework.ShareSDK;

import com.melrerex.Util.ShareContentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Shares the current photo's content and title with its web link, and the cached image file when
 * there is one.
 */
class PhotoShareClickListener implements View.OnClickListener
{
	final StyleDetailPhotoActivity activity;

	PhotoShareClickListener(StyleDetailPhotoActivity activity) {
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
		// Content is wrapped in lenticular brackets and two spaces. Its length counts against the
		// 140 budget.
		String s3 = String.format("\u3010%1$s\u3011  ", new Object[] {
				s
		});
		String s5 = "";
		// shorten the title so the share text stays within 140 characters
		int i = 140 - s3.length() - s2.length();
		// With under 10 characters left, the title is left out and the text is just the link.
		if(i >= 10)
			if(s1 != null && !s1.equals("")) {
				// Example: a 12-char bracket text and a 70-char link leave 58. A 60-char title is
				// cut to 53 characters plus "...".
				if(s1.length() + " ".length() * 2 > i) {
					String s9 = (new StringBuilder(String.valueOf(s5))).toString();
					String s10 = (new StringBuilder(String.valueOf(s9))).append(s1.substring(0, (i - " ".length()) - "... ".length())).toString();
					s5 = (new StringBuilder(String.valueOf(s10))).append("...").toString();
				} else {
					String s6 = (new StringBuilder(String.valueOf(s5))).append(s1).toString();
					s5 = (new StringBuilder(String.valueOf(s6))).toString();
				}
			}
		String s7 = String.format("%1$s%2$s", new Object[] {
				s5, s2
		});
		Object obj;
		// Without a cached file, both the image path and the link argument are empty. The link
		// still ends the text.
		if(file != null)
			obj = new ShareContentHelper(activity, s, s7, file.getAbsolutePath(), s2);
		else
			obj = new ShareContentHelper(activity, s, s7, "", "");
		((ShareContentHelper) (obj)).share();
	}
}
