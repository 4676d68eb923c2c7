/*
 * Shares the current image page's case through ShareContentHelper. The case name is the title, the
 * content is the description followed by the case link, and the disc-cached picture is attached
 * when present. No platform is set on the helper before share is called.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

import com.melrerex.Util.ShareContentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ShareImageListener implements View.OnClickListener
{
	final SingleCaseImageActivity owner;
	
	ShareImageListener(SingleCaseImageActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		File cacheFile = ImageLoader.getInstance().getDiscCache().get(owner.imageUrls.get(owner.viewPager.getCurrentItem()));

        String cid = owner.caseData.getName();
        String cDesc = owner.caseData.getDesc();
        String url = String.format("http://cases.example/index.php?g=Wap&a=CaseDetail&d=index&cpid=%1$s&pid=%2$s", owner.caseData.getId(), owner.caseData.getCompanyId());

        String.format("【%1$s】  ", cid);
        // Only the link length is subtracted here, so a 90-character link leaves 50 characters of
        // room.
        int maxContentLength = 140 - "".length() - url.length();

        String description = "";

        // Under 10 characters of room, the description is empty. Otherwise a text longer than room
        // minus 2 becomes room minus 5 characters plus three dots, and the link is appended after
        // it in content.
        if(maxContentLength < 10 || cDesc == null || cDesc.equals("")) {
            description = "";
        } else if(cDesc.length() + " ".length() * 2 > maxContentLength) {
            description += cDesc.substring(0, maxContentLength - " ".length() - "... ".length());
            description += "...";
        } else {
            description += cDesc;
        }

        String content = String.format("%1$s%2$s", description, url);

        ShareContentHelper contentHelper;
        
        if(cacheFile != null)
        {        	
	        contentHelper = new ShareContentHelper(owner, cid, content, cacheFile.getAbsolutePath(), url);
        }
        else
        {
        	// An empty image path is passed when the disc cache returns no file.
        	contentHelper = new ShareContentHelper(owner, cid, content, "", url);
        }
        contentHelper.share();

	}

}
