/*
 * On a city change, puts the current city's name on the cases tab's button, zeroes the list header
 * height and starts the list's refresh again.
 */
package cn.albevex.home.Tab.Cases;

import cn.albevex.home.HomeApp;
import cn.albevex.home.callback.VoidCallback;

class CasesCityChangeCallback implements VoidCallback {
	final CasesTabActivity activity;
	
	CasesCityChangeCallback(CasesTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void invoke() {
		activity.cityButton.setText(HomeApp.getInstance().getCityName());
		activity.listView.setmheaderheight(0);
		activity.listView.startRefresh();
	}
}
