/*
 * Delayed task posted by CasesLoadMoreListener that takes the empty footer view off tabOneList
 * once the one-second delay ends.
 */
package cn.albevex.home.Tab.Companies;

class RemoveCasesFooterTask implements Runnable {
	final CasesLoadMoreListener loadMoreListener;

	RemoveCasesFooterTask(CasesLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void run() {
		this.loadMoreListener.activity.tabOneList.removeFooterView(this.loadMoreListener.activity.emptyView);
	}
}
