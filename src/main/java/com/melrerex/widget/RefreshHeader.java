package com.melrerex.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header of the two pull-to-refresh views: a spinner and a line of text, kept above the top
 * (a negative top padding as tall as the header) until the user pulls it down.
 */
class RefreshHeader extends LinearLayout {
	private static final int IDLE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
	private final int height;
	private final ProgressBar spinner;
	private final TextView text;
	private int state;
	private float downY = -1;

	RefreshHeader(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		height = (int) (50 * context.getResources().getDisplayMetrics().density);
		spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(spinner);
		text = new TextView(context);
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setPadding(height / 5, 0, 0, 0);
		addView(text, LayoutParams.WRAP_CONTENT, height);
		hide();
	}

	/** Shows the header pulled down by pulled pixels, in the given state. */
	private void show(int newState, int pulled) {
		state = newState;
		setPadding(0, pulled - height, 0, 0);
		spinner.setVisibility(newState == REFRESHING ? VISIBLE : GONE);
		text.setText(newState == REFRESHING ? "正在刷新…" : newState == RELEASE ? "松开刷新" : "下拉刷新");
	}

	boolean isRefreshing() {
		return state == REFRESHING;
	}

	/** Shows the header in full with its spinner turning. */
	void showRefreshing() {
		show(REFRESHING, height);
	}

	void hide() {
		show(IDLE, 0);
	}

	/**
	 * Follows a drag that goes down while its view is at the top. Returns true when it is let go
	 * pulled past the header's height: the header then shows refreshing and the view's owner is told.
	 */
	boolean track(MotionEvent event, boolean atTop) {
		if (state == REFRESHING)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (downY < 0 && atTop)
				downY = event.getY();
			if (downY >= 0) {
				// Half the finger's way, so the header lags behind the finger.
				int pulled = (int) (event.getY() - downY) / 2;
				if (pulled > 0)
					show(pulled > height ? RELEASE : PULL, pulled);
				else if (state != IDLE)
					hide();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			if (state == RELEASE) {
				showRefreshing();
				return true;
			}
			hide();
			break;
		}
		return false;
	}
}
