/*
 * Callback that ends the pull-to-refresh state of the search result list once a load finishes.
 */
package cn.albevex.home.Tab.Communicate;

class SearchRetryRunnable implements Runnable {
	final SearchActivity activity;

	SearchRetryRunnable(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.resultListView.onRefreshComplete();
	}
}
