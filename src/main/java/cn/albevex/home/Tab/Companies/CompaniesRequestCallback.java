/*
 * Result callback for the tabOne company request. A fresh load clears tabOneCompanies, caches the
 * page and resets tabOnePage to 1; any other result increments the page. It then clears the
 * loading state, appends every company in the result's key order and calls refreshTabOne.
 */
package cn.albevex.home.Tab.Companies;

import cn.albevex.home.Data.Company;
import cn.albevex.home.task.Callback;

import java.util.Iterator;
import java.util.Map;

class CompaniesRequestCallback implements Callback {
	final CompaniesTabActivity activity;

	CompaniesRequestCallback(CompaniesTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * An empty reply leaves the list as it is; only the loading flag, the refresh state and the
	 * loading footer are reset.
	 */
	public void onEmpty() {
		this.activity.tabOneLoaded = false;
		this.activity.tabOneList.onRefreshComplete();
		this.activity.tabOneList.removeFooterView(this.activity.loadingView);
	}

	@SuppressWarnings("unchecked")
	public void onResult(Object data) {
		Map companies = (Map) data;
		// tabOneFirstLoad true marks a fresh load: the list is replaced and only this first page is
		// cached to disk.
		if (this.activity.tabOneFirstLoad) {
			this.activity.tabOneCompanies.clear();
			this.activity.companyCache.put(
					Integer.valueOf(this.activity.tabOne), companies);
			this.activity.dataStore
					.setCompanies(this.activity.companyCache);
			this.activity.dataStore.saveCompanies();
			this.activity.tabOnePage = 1;
		} else {
			// Example: after pages 1 and 2, tabOnePage is 2, so the next load-more test compares
			// against 40.
			this.activity.tabOnePage = (1 + this.activity.tabOnePage);
		}

		this.activity.tabOneLoaded = false;
		this.activity.tabOneList.onRefreshComplete();
		this.activity.tabOneList
				.removeFooterView(this.activity.loadingView);

		Iterator iterator = companies.keySet().iterator();
		while (iterator.hasNext()) {
			Company company = (Company) companies.get(iterator.next());
			this.activity.tabOneCompanies
					.add(company);
		}

		this.activity.refreshTabOne();
	}
}
