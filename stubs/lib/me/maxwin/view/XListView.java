package me.maxwin.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Working replacement of an outside list widget: a ListView with a header that refreshes and a
 * footer that loads more, both built in code. Pulling the list down past the header's height
 * (or startRefresh) calls onRefresh; tapping the footer or scrolling to the end calls
 * onLoadMore. stopRefresh/stopLoadMore end them; noMoreData marks the end of the data until the
 * next refresh. Like the outside widget (a waterfall), it lays the adapter's items out in two
 * columns; MyXListView keeps one.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final LinearLayout header;
	private final TextView headerHint;
	private final TextView headerTime;
	private final int headerContentHeight;
	private final TextView footer;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean noMore;
	/** -1 until a touch is followed; a drag may reach here without its down. */
	private float lastY = -1;
	private int scrollState = SCROLL_STATE_IDLE;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		headerContentHeight = (int) (60 * density);

		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		headerHint = new TextView(context);
		headerTime = new TextView(context);
		header.addView(headerHint);
		header.addView(headerTime);
		header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		LinearLayout footerFrame = new LinearLayout(context);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.setVisibility(View.GONE);
		footerFrame.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		addFooterView(footerFrame, null, false);

		showFooterState();
		setHeaderHeight(0);
		setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(columns() > 1 && adapter != null ? new Columns(adapter, columns()) : adapter);
	}

	/** How many items share a row. */
	protected int columns() {
		return 2;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText("上次更新: " + time);
	}

	/** Sets how much of the header shows, in pixels. */
	public void setmheaderheight(int height) {
		setHeaderHeight(height);
	}

	/** Shows the header as refreshing and calls onRefresh, unless a refresh is running. */
	public void startRefresh() {
		if (!pullRefreshEnabled || refreshing) {
			return;
		}
		refreshing = true;
		noMore = false;
		showFooterState();
		setHeaderHeight(headerContentHeight);
		setSelection(0);
		listener.onRefresh();
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loadingMore = false;
		showFooterState();
	}

	/** The last page is in: the footer says so, and scrolling to the end loads no more. */
	public void noMoreData() {
		loadingMore = false;
		noMore = true;
		showFooterState();
	}

	private void startLoadMore() {
		if (!pullLoadEnabled || loadingMore || refreshing) {
			return;
		}
		loadingMore = true;
		showFooterState();
		listener.onLoadMore();
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = Math.max(height, 0);
		// ListView measures a header of height 0 by its content: hiding the content leaves it 0 tall.
		headerHint.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
		headerTime.setVisibility(headerHint.getVisibility());
		header.requestLayout();
		if (refreshing) {
			headerHint.setText("正在刷新...");
		} else if (height > headerContentHeight) {
			headerHint.setText("松开刷新数据");
		} else {
			headerHint.setText("下拉刷新");
		}
	}

	private void showFooterState() {
		footer.setText(loadingMore ? "正在加载..." : noMore ? "没有更多数据了" : "查看更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int headerHeight = header.getLayoutParams().height;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || dy > 0)) {
				// The header follows the finger at a little over half its speed.
				setHeaderHeight(headerHeight + (int) (dy / 1.8f));
				setSelection(0);
			}
			break;
		default:
			lastY = -1;
			if (!refreshing && headerHeight > 0) {
				if (headerHeight > headerContentHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Only a scroll by the user reaching the footer loads more, not a layout pass.
		if (scrollState != SCROLL_STATE_IDLE && !noMore
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
			startLoadMore();
		}
	}

	/**
	 * Shows an adapter's items n to a row, each at its own position: the first of every n holds
	 * the row, the others are empty.
	 */
	private static class Columns extends BaseAdapter {
		private final ListAdapter items;
		private final int n;

		Columns(ListAdapter items, int n) {
			this.items = items;
			this.n = n;
		}

		@Override
		public int getCount() {
			return items.getCount();
		}

		@Override
		public Object getItem(int position) {
			return items.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return items.getItemId(position);
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return position % n == 0 ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position % n != 0) {
				return convertView != null ? convertView : new View(parent.getContext());
			}
			LinearLayout row = convertView != null ? (LinearLayout) convertView : new LinearLayout(parent.getContext());
			row.setWeightSum(n);
			View[] old = new View[n];
			for (int i = 0; i < row.getChildCount(); i++) {
				old[i] = row.getChildAt(i);
			}
			row.removeAllViews();
			for (int i = 0; i < n && position + i < getCount(); i++) {
				row.addView(items.getView(position + i, old[i], row), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			return row;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			items.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			items.unregisterDataSetObserver(observer);
		}
	}
}
