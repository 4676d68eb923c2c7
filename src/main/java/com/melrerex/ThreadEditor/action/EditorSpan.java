/*
 * Contract for editor spans: a key string and the spannable text inserted for it.
 */
package com.melrerex.ThreadEditor.action;

import android.text.SpannableString;

public abstract class EditorSpan {
	public abstract String getKey();
	public abstract SpannableString buildSpannable();
}
