package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the social sharing service (not rebuilt): hands out the platforms by name.
 * Accounts live in each platform's PlatformDb, so they outlast initSDK/stopSDK.
 */
public class ShareSDK {

	/** Nothing to start: the stand-in holds no connections. */
	public static void initSDK(Context context) {
	}

	/** Nothing to release. */
	public static void stopSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(context.getApplicationContext(), name);
	}
}
