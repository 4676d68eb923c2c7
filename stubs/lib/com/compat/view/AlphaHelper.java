package com.compat.view;

import android.view.View;

/**
 * Working replacement of an outside view helper: sets a view's opacity.
 */
public class AlphaHelper {
	public static void setAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}
}
