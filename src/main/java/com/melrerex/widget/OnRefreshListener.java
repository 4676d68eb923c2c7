package com.melrerex.widget;

/** Told by a PullToRefreshListView when the user pulls it down to refresh. */
public interface OnRefreshListener {
	void onRefresh();
}
