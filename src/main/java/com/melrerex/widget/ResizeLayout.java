package com.melrerex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that tells its OnResizeListener each time its size changes (as when the keyboard opens). */
public class ResizeLayout extends LinearLayout {
	/** Told the new and the old size of a ResizeLayout. */
	public interface OnResizeListener {
		void onResize(int width, int height, int oldWidth, int oldHeight);
	}

	private OnResizeListener listener;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		if (listener != null)
			listener.onResize(width, height, oldWidth, oldHeight);
	}
}
