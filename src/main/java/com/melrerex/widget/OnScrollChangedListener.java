package com.melrerex.widget;

/** Told the new and old scroll position of a view. */
public interface OnScrollChangedListener {
	void onScrollChanged(int x, int y, int oldX, int oldY);
}
