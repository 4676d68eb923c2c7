package cn.sharesdk.wechat.friends;

/**
 * Stand-in for the social sharing service (not rebuilt): the name of the Wechat platform, as given
 * to ShareSDK.getPlatform.
 */
public class Wechat {
	public static final String NAME = "Wechat";
}
