/*
 * A pull-to-refresh on the result list runs the activity's doSearch again.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.RefreshListener;

class SearchResultRefreshListener implements RefreshListener {
	final SearchActivity activity;

	SearchResultRefreshListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.doSearch();
	}
}
