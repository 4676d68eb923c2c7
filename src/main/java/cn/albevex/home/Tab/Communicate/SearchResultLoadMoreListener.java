/*
 * When the result list asks for more, has the search adapter load results for the activity's
 * current typeId and keyword into resultListView.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.LoadMoreListener;

class SearchResultLoadMoreListener implements LoadMoreListener {
	final SearchActivity activity;

	SearchResultLoadMoreListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		this.activity.searchAdapter.refreshFromPull(this.activity.typeId, this.activity.keyword, this.activity.resultListView);
	}
}
