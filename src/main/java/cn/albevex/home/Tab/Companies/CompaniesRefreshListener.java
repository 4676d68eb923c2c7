/*
 * Pull-to-refresh handler for tabOneList. When no load is running, it flags a fresh first-page
 * load and sends handler message 2.
 */
package cn.albevex.home.Tab.Companies;

import com.melrerex.widget.OnRefreshListener;

class CompaniesRefreshListener implements OnRefreshListener {
	final CompaniesTabActivity activity;

	CompaniesRefreshListener(CompaniesTabActivity activity) {
		this.activity = activity;
	}

	public void onRefresh() {
		if (!this.activity.tabOneLoaded) {
			this.activity.tabOneLoaded = true;
			this.activity.tabOneFirstLoad = true;

			this.activity.handler.sendEmptyMessage(2);

			// Removes a leftover empty footer so it does not stay under the refreshed list.
			if (this.activity.tabOneList.getFooterViewsCount() != 0)
				this.activity.tabOneList
						.removeFooterView(this.activity.emptyView);
		}
	}
}
