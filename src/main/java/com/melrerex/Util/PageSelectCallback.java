package com.melrerex.Util;

/**
 * Told which page a page control has just selected.
 */
public interface PageSelectCallback {
	void onPageSelected(int pageIndex);
}
