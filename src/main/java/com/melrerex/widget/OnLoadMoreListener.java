package com.melrerex.widget;

/** Told by a PullToRefreshListView when the user has scrolled to its end. */
public interface OnLoadMoreListener {
	void onLoadMore();
}
