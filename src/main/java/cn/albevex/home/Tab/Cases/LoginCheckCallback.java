/*
 * Action callback that calls CasesTabActivity.toggleLocation when no user is logged in and does
 * nothing otherwise.
 */
package cn.albevex.home.Tab.Cases;

import cn.albevex.home.HomeApp;
import cn.albevex.home.callback.ActionCallback;

class LoginCheckCallback implements ActionCallback {
	final CasesTabActivity activity;

	LoginCheckCallback(CasesTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		
	 if (!HomeApp.getInstance().isLoggedIn()) {
		activity.toggleLocation();
	}
	}
}
