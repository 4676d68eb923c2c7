/*
 * Shares through ShareSDK in one of two ways: share() goes straight to shareTo when a platform has
 * been set, or else shows a chooser whose tap calls shareTo. shareTo packs all four fields into
 * ShareParams and registers this helper as the platform's listener, so exactly one of the three
 * callbacks below toasts the outcome. setPlatform must come before share() for it to skip the
 * chooser.
 */
package com.melrerex.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * Shares a title, text, local image and link through ShareSDK on the platform set, or on one
 * the user picks from a list when none is set. The outcome is toasted.
 */
public class ShareContentHelper implements PlatformActionListener {
	/**
	 * Parallel to PLATFORM_LABELS: the chooser passes the tapped label's index into this array, so
	 * tapping the second label shares to QZone.NAME; both arrays must keep the same length and
	 * order.
	 */
	private static final String[] PLATFORMS = { SinaWeibo.NAME, QZone.NAME, Wechat.NAME };
	private static final String[] PLATFORM_LABELS = { "新浪微博", "QQ空间", "微信" };

	private final Context context;
	private final String title;
	private final String text;
	private final String imagePath;
	private final String url;
	/**
	 * Null until setPlatform is called; while null, share() asks the user.
	 */
	private String platform;

	/**
	 * imagePath is "" when there is no picture.
	 */
	public ShareContentHelper(Context context, String title, String text, String imagePath,
			String url) {
		this.context = context;
		this.title = title;
		this.text = text;
		this.imagePath = imagePath;
		this.url = url;
	}

	/**
	 * Without a title: the text carries it.
	 */
	public ShareContentHelper(Context context, String text, String imagePath, String url) {
		// The title handed to ShareParams is then null.
		this(context, null, text, imagePath, url);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void share() {
		if (platform != null) {
			shareTo(platform);
			return;
		}
		new AlertDialog.Builder(context).setTitle("分享到")
				.setItems(PLATFORM_LABELS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						shareTo(PLATFORMS[which]);
					}
				}).show();
	}

	private void shareTo(String name) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setText(text);
		params.setImagePath(imagePath);
		params.setUrl(url);
		Platform target = ShareSDK.getPlatform(context, name);
		// Set before share so the platform's result reaches the toast callbacks below.
		target.setPlatformActionListener(this);
		target.share(params);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
	}
}
