package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for the social sharing service (not rebuilt): the name of the QZone platform, as given
 * to ShareSDK.getPlatform.
 */
public class QZone {
	public static final String NAME = "QZone";
}
