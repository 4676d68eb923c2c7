/*
 * A TextView counterpart of the editor that creates an empty map from String keys to editor spans
 * on construction. Both of its constructors require attributes.
 */
package com.melrerex.ThreadEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melrerex.ThreadEditor.action.EditorSpan;

import java.util.HashMap;
import java.util.Map;

public class ThreadTextView extends TextView {
	private Map<String, EditorSpan> spans;

	public ThreadTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ThreadTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		this.spans = new HashMap<String, EditorSpan>();
	}
}
