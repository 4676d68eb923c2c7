package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.RefreshListener;

class SearchLoadMoreListener implements RefreshListener {
	final SearchActivity activity;

	SearchLoadMoreListener(SearchActivity paramSearchActivity) {
		this.activity = paramSearchActivity;
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh reruns the whole search through doSearch.
		this.activity.doSearch();
	}
}
