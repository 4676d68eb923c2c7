/*
 * Shares the current case to Wechat through ShareSDK. The case name is the title, the content is a
 * trimmed description, and the case detail link is built from the case and company ids. The
 * disc-cached picture of the current page is attached when present.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.melrerex.Util.ShareContentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ShareCaseListener implements View.OnClickListener
{
	final SingleCaseActivity owner;
	
	ShareCaseListener(SingleCaseActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		File cacheFile = ImageLoader.getInstance().getDiscCache().get(owner.imageUrls.get(owner.viewPager.getCurrentItem()));

        String cid = owner.caseInfo.getName();
        String cDesc = owner.caseInfo.getDesc();
        String url = String.format("http://cases.example/index.php?g=Wap&a=CaseDetail&d=index&cpid=%1$s&pid=%2$s", owner.caseInfo.getId(), owner.caseInfo.getCompanyId());

        String caseDescHead = String.format("【%1$s】  ", cid);
        // Room for the description is 140 minus the header and the link. Example: a 6-character
        // name gives a 10-character header, and with a 90-character link that leaves 40.
        int maxContentLength = 140 - caseDescHead.length() - url.length();

        String description = "";

        // Under 10 characters of room, the description is dropped. A text longer than room minus 2
        // is cut to room minus 5 and given three dots, so with 40 of room a 50-character text
        // becomes 35 characters plus ..., 38 in all.
        if(maxContentLength < 10 || cDesc == null || cDesc.equals("")) {
            description = "";
        } else if(cDesc.length() + " ".length() * 2 > maxContentLength) {
            description += cDesc.substring(0, maxContentLength - " ".length() - "... ".length());
            description += "...";
        } else {
            description += cDesc;
        }

        String content = String.format("%1$s", description);

        // ShareSDK is initialised on each click, before the helper is built.
        ShareSDK.initSDK(owner);
        
		ShareContentHelper contentHelper;
        
        if(cacheFile != null)
        {        	
	        contentHelper = new ShareContentHelper(owner, cid, content, cacheFile.getAbsolutePath(), url);
        }
        else
        {
        	// Without a cached picture, the image path is passed as an empty string.
        	contentHelper = new ShareContentHelper(owner, cid, content, "", url);
        }
        contentHelper.setPlatform(Wechat.NAME);
        contentHelper.share();
	}

}
