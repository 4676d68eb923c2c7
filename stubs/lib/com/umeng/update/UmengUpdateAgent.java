package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the update-check service (not rebuilt): there is no update server, so a check
 * finds nothing and shows nothing.
 */
public class UmengUpdateAgent {
	public static void update(Context context) {
	}
}
