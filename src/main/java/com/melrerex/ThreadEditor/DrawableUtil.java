/*
 * Loads a drawable by resource id through the context's resources; ResourceTagSpan uses it.
 */
package com.melrerex.ThreadEditor;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtil {
	public static Drawable loadDrawable(Context context, int resid) {
		return context.getResources().getDrawable(resid);
	}
}
