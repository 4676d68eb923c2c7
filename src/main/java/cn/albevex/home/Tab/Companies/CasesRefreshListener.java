/*
 * Pull-to-refresh handler for tabTwoList. Unless a load is already running, it starts a fresh
 * first-page load through handler message 3.
 */
package cn.albevex.home.Tab.Companies;

import com.melrerex.widget.OnRefreshListener;

class CasesRefreshListener implements OnRefreshListener {
	final CompaniesTabActivity activity;

	CasesRefreshListener(CompaniesTabActivity activity) {
		this.activity = activity;
	}

	public void onRefresh() {
		if (!this.activity.tabTwoLoaded) {
			this.activity.tabTwoLoaded = true;
			// firstLoad makes CasesRequestCallback clear the list and reset the page counter to 1.
			this.activity.tabTwoFirstLoad = true;
			this.activity.handler.sendEmptyMessage(3);
			if (this.activity.tabTwoList.getFooterViewsCount() != 0) {
				this.activity.tabTwoList
						.removeFooterView(this.activity.emptyView);
			}
		}
	}

}
