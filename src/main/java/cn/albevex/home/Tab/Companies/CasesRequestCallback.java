/*
 * Receives results of the tabTwo company request. A fresh load replaces the list and caches the
 * page; any later result is appended and advances the page counter. In both cases the loading
 * footer and flag are cleared, and refreshTabTwo redraws the list.
 */
package cn.albevex.home.Tab.Companies;

import cn.albevex.home.Data.Company;
import cn.albevex.home.task.Callback;

import java.util.Iterator;
import java.util.Map;

class CasesRequestCallback implements Callback {
	final CompaniesTabActivity activity;

	CasesRequestCallback(CompaniesTabActivity activity) {
		this.activity = activity;
	}

	public void onEmpty() {
		// An empty reply leaves the list contents as they were. Only the loading flag, the refresh
		// state and the loading footer are reset, so a new request can start.
		this.activity.tabTwoLoaded = false;
		this.activity.tabTwoList.onRefreshComplete();
		this.activity.tabTwoList.removeFooterView(this.activity.loadingView);
	}

	@SuppressWarnings("unchecked")
	public void onResult(Object data) {
		Map companies = (Map) data;
		// tabTwoFirstLoad true marks a fresh load: clear the list, cache this page under tabTwo, and
		// reset to page 1.
		if (this.activity.tabTwoFirstLoad) {
			this.activity.tabTwoCompanies.clear();
			this.activity.companyCache.put(
					Integer.valueOf(this.activity.tabTwo), companies);
			this.activity.dataStore
					.setCompanies(this.activity.companyCache);
			this.activity.dataStore.saveCompanies();
			this.activity.tabTwoPage = 1;
		} else {
			// Pages after the first are only appended in memory and are never written to the cache
			// file.
			this.activity.tabTwoPage = (1 + this.activity.tabTwoPage);
		}

		this.activity.tabTwoList
				.removeFooterView(this.activity.loadingView);

		Iterator iterator = companies.keySet().iterator();
		while (iterator.hasNext()) {
			Company company = (Company) companies.get(iterator.next());
			this.activity.tabTwoCompanies
					.add(company);
		}

		this.activity.tabTwoLoaded = false;
		this.activity.tabTwoList.onRefreshComplete();

		this.activity.refreshTabTwo();
	}
}
