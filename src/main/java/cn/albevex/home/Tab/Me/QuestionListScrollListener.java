/*
 * Requests the next page of the user's questions only when the list holds full pages and nothing
 * is loading. It marks loading, adds the footer once, clears firstLoad and posts message 2.
 */
package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnLoadMoreListener;

class QuestionListScrollListener implements OnLoadMoreListener {
	final QuestionListActivity activity;
	QuestionListScrollListener(final QuestionListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// One row is discounted before comparing with page*20. For example, on page 2, 41 rows
		// gives 40 >= 40 and page 3 is requested, while 35 rows stops here.
		if (activity.listView.getCount() - 1 >= activity.page * 20
				&& !activity.isLoading) {
			activity.isLoading = true;
			if (activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.loadingView);
			}
			activity.firstLoad = false;
			activity.handler.sendEmptyMessage(2);
		}
		
	}
	
}
