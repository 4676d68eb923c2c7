/*
 * When run, sets the list header height to zero and starts a pull-to-refresh on CasesTabActivity's
 * list.
 */
package cn.albevex.home.Tab.Cases;

class HeaderRefreshRunnable implements Runnable {
	final CasesTabActivity activity;

	HeaderRefreshRunnable(CasesTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setmheaderheight(0);
		activity.listView.startRefresh();
	}
}
