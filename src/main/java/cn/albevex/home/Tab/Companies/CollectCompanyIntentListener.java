/*
 * Applies a collect event to the company list of the visible tab. It reloads the company cache
 * from disk and finds the company by id in tabOneCompanies or tabTwoCompanies. The company is
 * marked with scale 1 and the collect id in founded, written back into that tab's cached map and
 * saved. The list is then pushed to the adapter and its rows redrawn. Only the current tab whose
 * view exists is touched, and only the first company with that id.
 */
package cn.albevex.home.Tab.Companies;

import android.content.Intent;

import cn.albevex.home.Data.Company;
import cn.albevex.home.callback.IntentHandler;

import java.util.Iterator;
import java.util.Map;

class CollectCompanyIntentListener implements IntentHandler {
	final CompaniesTabActivity activity;

	CollectCompanyIntentListener(CompaniesTabActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleIntent(Intent intent) {
		int companyType = intent.getIntExtra("type", 0);
		int companyId = intent.getIntExtra("param", 0);
		int collectId = intent.getIntExtra("collect_id", 0);

		// Needs type 4 with positive company and collect ids; a missing extra reads as 0 and ends
		// handling here.
		if ((companyType != 4) || (companyId <= 0) || (collectId <= 0)) {
			return;
		}

		// loadCompanies refills the store's map in place, and companyCache becomes that same map.
		// The map edited below is therefore the one that gets saved.
		this.activity.dataStore.loadCompanies();
		this.activity.companyCache = this.activity.dataStore
				.getCompanies();

		if ((this.activity.currentTab == this.activity.tabOne)
				&& (this.activity.tabOneView != null)) {
			Iterator iterator = this.activity.tabOneCompanies.iterator();
			while (iterator.hasNext()) {
				Company company = (Company) iterator.next();
				if (company.getCompanyId() != companyId)
					continue;

				company.setScale(1);
				company.setFounded(collectId);

				// Loading from disk builds separate Company objects, so the edited list object
				// replaces the cached copy. This happens only when the tab's map exists and
				// already holds that id.
				if ((this.activity.companyCache.size() > 0)
						&& (this.activity.companyCache
								.containsKey(Integer
										.valueOf(this.activity.tabOne)))) {
					Map cachedCompanies = (Map) this.activity.companyCache
							.get(Integer
									.valueOf(this.activity.tabOne));
					if (cachedCompanies.containsKey(Integer
							.valueOf(companyId)))
						cachedCompanies.put(Integer.valueOf(companyId),
								company);

					this.activity.companyCache.put(
							Integer.valueOf(this.activity.tabOne),
							cachedCompanies);
					this.activity.dataStore
							.setCompanies(this.activity.companyCache);
					this.activity.dataStore.saveCompanies();
				}

				// The company was changed in place, so resetting the adapter's list and
				// invalidating the views is enough to show it.
				this.activity.tabOneAdapter
						.setCompanies(this.activity.tabOneCompanies);
				this.activity.tabOneList.invalidateViews();

				return;
			}
		} else {
			// This branch is also reached when tab one is current but its view is null; the test
			// then returns.
			if ((this.activity.currentTab != this.activity.tabTwo)
					|| (this.activity.tabTwoView == null)) {
				return;
			}

			Iterator iterator = this.activity.tabTwoCompanies.iterator();
			while (iterator.hasNext()) {
				Company company = (Company) iterator.next();
				if (company.getCompanyId() != companyId)
					continue;

				company.setScale(1);
				company.setFounded(collectId);
				if ((this.activity.companyCache.size() > 0)
						&& (this.activity.companyCache
								.containsKey(Integer
										.valueOf(this.activity.tabTwo)))) {
					Map cachedCompanies = (Map) this.activity.companyCache
							.get(Integer
									.valueOf(this.activity.tabTwo));
					if (cachedCompanies.containsKey(Integer
							.valueOf(companyId)))
						cachedCompanies.put(Integer.valueOf(companyId),
								company);

					this.activity.companyCache.put(
							Integer.valueOf(this.activity.tabTwo),
							cachedCompanies);

					this.activity.dataStore
							.setCompanies(this.activity.companyCache);
					this.activity.dataStore.saveCompanies();
				}

				this.activity.tabTwoAdapter
						.setCompanies(this.activity.tabTwoCompanies);
				this.activity.tabTwoList.invalidateViews();

				return;
			}
		}
	}

}
