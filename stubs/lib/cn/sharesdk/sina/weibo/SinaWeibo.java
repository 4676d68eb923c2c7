package cn.sharesdk.sina.weibo;

/**
 * Stand-in for the social sharing service (not rebuilt): the name of the SinaWeibo platform, as given
 * to ShareSDK.getPlatform.
 */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
