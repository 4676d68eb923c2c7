/*
 * Advances currentPage and posts message 2 only when the list holds full pages and nothing is
 * loading.
 */
package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnLoadMoreListener;

class ReplyListScrollListener implements OnLoadMoreListener {
	final ReplyListActivity activity;
	ReplyListScrollListener(final ReplyListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// For example, with currentPage 1, 21 rows gives 20 >= 20, so page 2 is set, while 12 rows
		// means no further page.
		if (activity.listView.getCount() - 1 >= activity.currentPage * 20
				&& !activity.loading) {
			activity.loading = true;
			activity.currentPage = activity.currentPage + 1;
			activity.messageHandler.sendEmptyMessage(2);
		}
	}
}
