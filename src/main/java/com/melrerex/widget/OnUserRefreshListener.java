package com.melrerex.widget;

/** Told by a PullToRefreshScrollView when the user pulls it down to refresh. */
public interface OnUserRefreshListener {
	void onUserRefresh();
}
