/*
 * Builds share content for the open thread and hands it to ShareContentHelper. The link is the
 * thread's own location when it has one. Otherwise it is a viewthread URL on the site's base URL,
 * with defaultSite used when site is null. The text is the title followed directly by the link,
 * and the room left for a signature is worked out from a 140-character limit.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

import cn.albevex.home.HomeApp;
import cn.sharesdk.framework.ShareSDK;

import com.melrerex.Util.CityHelper;
import com.melrerex.Util.ShareContentHelper;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
	final ThreadDetailActivity activity;

	ShareClickListener(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		ShareSDK.initSDK(this.activity);
		String title = this.activity.postAdapter.thread.getTitle();
		String testUrl = "http://api-test.example/forum.php?mod=viewthread&tid=" + this.activity.threadTid + "&wap=1";
		// siteTag is stored on the activity, not only read here.
		this.activity.siteTag = this.activity.postAdapter.thread.getLocation();
		String url;
		if ((this.activity.siteTag != null) && (!this.activity.siteTag.equals(""))) {
			url = this.activity.siteTag;
		} else {
			String baseUrl = CityHelper.getBaseUrl(this.activity.site == null ? this.activity.defaultSite : this.activity.site);
			url = new StringBuilder(String.valueOf(baseUrl)).append("/forum.php?mod=viewthread&tid=")
					.append(this.activity.threadTid).append("&wap=1").toString();
		}
		// Copies the bundled icon from assets into the picture directory so it can be shared as a
		// file path.
		String iconPath = HomeApp.getInstance().copyAssetToFile("mama_icon.png", HomeApp.getInstance().getPicDir() + "mama_icon.png");
		File iconFile = new File(iconPath);
		String formattedTitle = String.format("%1$s", title);
		// the signature is empty, so it is never appended
		String shareSignature = "";
		String signaturePart = "";
		// Characters left after the title and link; for example, a 20-character title and a
		// 60-character URL leave 60. A signature is considered only when at least 10 remain.
		int room = 140 - formattedTitle.length() - url.length();
		if ((room >= 10) && (shareSignature != null) && (!"".equals(shareSignature))) {
			if (shareSignature.length() + " ".length() * 2 > room) {
				signaturePart = shareSignature.substring(0, room - " ".length() - "... ".length()) + "...";
			} else {
				signaturePart = shareSignature;
			}
		}
		// No separator is added between the title and the link.
		String text = new StringBuilder(String.valueOf(formattedTitle)).append(String.format("%1$s%2$s", signaturePart, url)).toString();
		String imagePath = iconFile != null ? iconFile.getAbsolutePath() : "";
		ShareContentHelper share = new ShareContentHelper(this.activity, title, text, imagePath, url);
		share.share();
	}
}
