/*
 * Starts a load-more of answers only when the list holds full pages so far and no request is
 * running. It marks refreshing, adds the loading footer once, clears firstLoad and posts message 1
 * to QuestionDetailHandler.
 */
package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnLoadMoreListener;

class AnswerListScrollListener implements OnLoadMoreListener {
	final QuestionDetailActivity activity;
	AnswerListScrollListener(final QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Two rows are discounted before comparing with page*20. For example, on page 1, 22 rows
		// gives 20 >= 20 and the next page is requested, while 15 rows means the last page was
		// short.
		if (activity.listView.getCount() - 2 >= activity.page * 20
				&& !activity.refreshing) {
			activity.refreshing = true;
			if (activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.loadingView);
			}
			activity.firstLoad = false;
			activity.handler.sendEmptyMessage(1);
		}
	}
	
}
