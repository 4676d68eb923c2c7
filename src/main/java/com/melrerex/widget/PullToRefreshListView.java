package com.melrerex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with one header row: pulled down from the top it tells its OnRefreshListener, and
 * scrolled to its end it tells its OnLoadMoreListener. Footers are left to the callers.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	private final RefreshHeader header;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new RefreshHeader(context);
		addHeaderView(header, null, false);
		setHeaderDividersEnabled(false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/** Shows the header refreshing for a load that the caller starts itself. */
	public void prepareForRefresh() {
		header.showRefreshing();
	}

	public boolean isRefreshing() {
		return header.isRefreshing();
	}

	/** Ends a refresh or a load: the header goes back above the top. */
	public void onRefreshComplete() {
		header.hide();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// No pull without a listener, or the header would spin for ever.
		if (refreshListener != null && header.track(event, getFirstVisiblePosition() == 0))
			refreshListener.onRefresh();
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && loadMoreListener != null
				&& getLastVisiblePosition() == getCount() - 1)
			loadMoreListener.onLoadMore();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
