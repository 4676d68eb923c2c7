package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.LoadMoreListener;
import com.melrerex.widget.PullToRefreshListView;

class SearchResultLoadMoreListener implements LoadMoreListener {
	final SearchActivity activity;

	SearchResultLoadMoreListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Loads the next page with the activity's current type and keyword. refreshFromPull ends
		// any running refresh indicator first.
		SearchResultAdapter localSearchResultAdapter = this.activity.searchAdapter;
		int i = this.activity.typeId;
		String str = this.activity.keyword;
		PullToRefreshListView localPullToRefreshListView = this.activity.resultListView;
		localSearchResultAdapter.refreshFromPull(i, str, localPullToRefreshListView);
	}
}
