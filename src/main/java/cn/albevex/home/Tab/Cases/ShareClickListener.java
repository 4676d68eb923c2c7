/*
 * Shares the current case through ShareContentHelper. It combines the case name as the title, a
 * trimmed description followed by a case link as the text, and the cached file of the image
 * currently in the pager when one exists.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.melrerex.Util.ShareContentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
	
	final SingleCaseActivity activity;

	ShareClickListener(SingleCaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareSDK.initSDK(activity);
			String filePath =null;
			// Looks up the current page's image in the image loader's disk cache. A null file
			// makes the share go out with an empty image path.
			File file = ImageLoader.getInstance().getDiscCache().get(
					activity.imageUrls.get(activity.viewPager.getCurrentItem()));
			String title = activity.caseInfo.getName();
			String content = "";
			// text may be null here; a null or empty description is skipped by the check
			// below.
			String text = activity.caseInfo.getDesc();
			String url = String.format(
					"http://share.example/index.php?g=Wap&a=CaseDetail&d=index&cpid=%1$s&pid=%2$s", 
					activity.caseInfo.getId(), activity.caseInfo.getCompanyId());
			String tailTitle = String.format("【%1$s】  ", title);
			String textStr = "";
			// content is still empty here, so the room for the description is 140 minus the link
			// length. For example, a 90-character link leaves 50.
			int surplusNum = (140 - content.length() - url.length());
			if(surplusNum >= 10){ // 空间不够时不显示描述项
				if (text != null && !text.equals("")) {
					// With 50 characters of room, a 60-character description is too long: 60 + 2 >
					// 50. It is cut to 50 - 1 - 4 = 45 characters and "... " is added, giving 49.
					if(text.length() + " ".length() * 2 > surplusNum){
						textStr += text.substring(0, surplusNum - " ".length() - "... ".length());
						textStr += "... ";
					}else{
						textStr += text;
					}
				}
			}
			content = String.format("%1$s%2$s", textStr,url);
			if (file != null) {
				 filePath = file.getAbsolutePath();
				new ShareContentHelper(activity, title, content,filePath, url).share();
			} else {
				new ShareContentHelper(activity, title, content, "", url).share();
			}
			
	}
}
