package com.melrerex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView over a column that starts with a refresh header: pulled down from the top it tells
 * its OnUserRefreshListener. Its content is given with setContent, not in the layout.
 */
public class PullToRefreshScrollView extends ScrollView {
	private final LinearLayout column;
	private final RefreshHeader header;
	private OnUserRefreshListener listener;

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		header = new RefreshHeader(context);
		column.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(column, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void setOnRefreshListener(OnUserRefreshListener listener) {
		this.listener = listener;
	}

	/** Puts content into the column at index (0 is the refresh header, so 1 is just below it). */
	public void setContent(View content, int index) {
		column.addView(content, index);
	}

	public void onRefreshComplete() {
		header.hide();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (listener != null && header.track(event, getScrollY() == 0))
			listener.onUserRefresh();
		return super.dispatchTouchEvent(event);
	}
}
