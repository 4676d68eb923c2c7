/*
 * Undoes a collect mark on the visible tab's company list. For a type 4 intent it reloads the
 * company cache, finds the company by id and sets its scale and founded to 0. It then stores the
 * company back into that tab's cached map, saves, and refreshes the adapter and list. Unlike the
 * collect handler, no collect id extra is needed.
 */
package cn.albevex.home.Tab.Companies;

import android.content.Intent;

import cn.albevex.home.Data.Company;
import cn.albevex.home.callback.IntentReceiver;

import java.util.Iterator;
import java.util.Map;

class CollectResetIntentListener implements IntentReceiver {
	final CompaniesTabActivity activity;

	CollectResetIntentListener(CompaniesTabActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void receiveIntent(Intent intent) {
		int type = intent.getIntExtra("type", 0);
		int companyId = intent.getIntExtra("param", 0);
		// A missing type or param extra reads as 0 and ends handling here.
		if ((type != 4) || (companyId <= 0))
			return;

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

				// Both values go back to 0, the counterpart of the scale 1 and collect id set by
				// CollectCompanyIntentListener.
				company.setScale(0);
				company.setFounded(0);
				// The file is rewritten only if this tab's page was cached earlier. The entry is
				// replaced only when its id is already there, because loading made separate
				// Company objects.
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

				this.activity.tabOneAdapter
						.setCompanies(this.activity.tabOneCompanies);
				this.activity.tabOneList.invalidateViews();

				// Only the first company with a matching id is updated.
				return;
			}
		} else {
			// This branch is also reached when tab one is current without a view, and it returns
			// here.
			if ((this.activity.currentTab != this.activity.tabTwo)
					|| (this.activity.tabTwoView == null)) {
				return;
			}

			Iterator iterator = this.activity.tabTwoCompanies.iterator();
			while (iterator.hasNext()) {
				Company company = (Company) iterator.next();
				if (company.getCompanyId() != companyId)
					continue;

				company.setScale(0);
				company.setFounded(0);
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
