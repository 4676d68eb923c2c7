/*
 * Callback that restarts loading of every tab whose view exists, as fresh first-page loads. It
 * sends handler message 2 for tab one and 3 for tab two.
 */
package cn.albevex.home.Tab.Companies;

import cn.albevex.home.callback.VoidCallback;

class ReloadTrigger implements VoidCallback {
	final CompaniesTabActivity activity;

	ReloadTrigger(CompaniesTabActivity activity) {
		this.activity = activity;
	}

	public void invoke() {
		if (this.activity.contentContainer == null) {
			return;
		}

		// reload every tab that exists, then restore the selected tab
		int tabIndex = this.activity.currentTab;
		if (this.activity.tabOneView != null) {
			this.activity.tabOneLoaded = true;
			this.activity.tabOneFirstLoad = true;

			this.activity.currentTab = 1;
			this.activity.handler.sendEmptyMessage(2);
		}

		if (this.activity.tabTwoView != null) {
			this.activity.tabTwoLoaded = true;
			this.activity.tabTwoFirstLoad = true;
			this.activity.currentTab = 2;
			this.activity.handler.sendEmptyMessage(3);
		}

		// The selected tab ends as it was. The loaded flags stay true until each request's
		// callback clears them.
		this.activity.currentTab = tabIndex;
	}

}
