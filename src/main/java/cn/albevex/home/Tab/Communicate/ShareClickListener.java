package cn.albevex.home.Tab.Communicate;

import android.view.View;

import cn.albevex.home.HomeApp;
import cn.sharesdk.framework.ShareSDK;

import com.melrerex.Util.CityHelper;
import com.melrerex.Util.ShareContentHelper;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
	final ThreadDetailActivity activity;

	ShareClickListener(ThreadDetailActivity paramThreadDetailActivity) {
		this.activity = paramThreadDetailActivity;
	}

	/**
	 * Builds the share text as title, optional signature, then link. When a signature is added,
	 * the text is kept to about 140 characters.
	 */
	public void onClick(View paramView) {
		ShareSDK.initSDK(this.activity);
		String paramString = this.activity.postAdapter.thread.getTitle();
		String testUrl = "http://api-test.example/forum.php?mod=viewthread&tid=" + this.activity.threadTid + "&wap=1";
		this.activity.siteTag = this.activity.postAdapter.thread.getLocation();
		String str5;
		// The thread's own URL is used if present. Otherwise a forum link is built from the site's
		// base URL, using defaultSite when site is null.
		if ((this.activity.siteTag != null) && (!this.activity.siteTag.equals(""))) {
			str5 = this.activity.siteTag;
		} else {
			String str2 = CityHelper.getBaseUrl(this.activity.site == null ? this.activity.defaultSite : this.activity.site);
			str5 = new StringBuilder(String.valueOf(str2)).append("/forum.php?mod=viewthread&tid=")
					.append(this.activity.threadTid).append("&wap=1").toString();
		}
		// The bundled icon is copied into the picture directory and shared as the image.
		String str1 = HomeApp.getInstance().copyAssetToFile("mama_icon.png", HomeApp.getInstance().getPicDir() + "mama_icon.png");
		File localFile = new File(str1);
		String str3 = String.format("%1$s", paramString);
		// the signature is empty, so it is never appended
		String shareSignature = "";
		String signaturePart = "";
		// Room left for a signature is 140 minus the title and link lengths; 40 and 60 leave 40. A
		// signature is added only when at least 10 remain.
		int i = 140 - str3.length() - str5.length();
		if ((i >= 10) && (shareSignature != null) && (!"".equals(shareSignature))) {
			if (shareSignature.length() + " ".length() * 2 > i) {
				// Long signatures are cut to room - 5 characters plus "...". Room 20 gives 18
				// characters.
				signaturePart = shareSignature.substring(0, i - " ".length() - "... ".length()) + "...";
			} else {
				signaturePart = shareSignature;
			}
		}
		String str4 = new StringBuilder(String.valueOf(str3)).append(String.format("%1$s%2$s", signaturePart, str5)).toString();
		String str6 = localFile != null ? localFile.getAbsolutePath() : "";
		ShareContentHelper share = new ShareContentHelper(this.activity, paramString, str4, str6, str5);
		share.share();
	}
}
