package com.melrerex.Util;

import android.view.ViewTreeObserver;

/**
 * Once an InfinitePageControl is laid out, scrolls it to the start of its middle copy, so it can
 * loop either way; then stops listening.
 */
class CenterPageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final InfinitePageControl control;

	CenterPageLayoutListener(InfinitePageControl control) {
		this.control = control;
	}

	@Override
	public void onGlobalLayout() {
		control.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		control.scrollTo(control.pageLeft.getWidth(), 0);
	}
}
