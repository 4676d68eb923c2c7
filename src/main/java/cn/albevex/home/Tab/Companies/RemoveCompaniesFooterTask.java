/*
 * Runnable posted by CompaniesLoadMoreListener that removes emptyView from tabTwoList after its
 * one-second delay.
 */
package cn.albevex.home.Tab.Companies;

class RemoveCompaniesFooterTask implements Runnable {
	final CompaniesLoadMoreListener loadMoreListener;

	RemoveCompaniesFooterTask(CompaniesLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void run() {
		this.loadMoreListener.activity.tabTwoList.removeFooterView(this.loadMoreListener.activity.emptyView);
	}
}
