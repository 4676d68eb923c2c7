/*
 * Reloads one collect list tab from its first page when a refresh intent arrives. The type extra
 * chooses the tab, and tabs whose view does not exist yet are skipped.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.callback.IntentHandler;

class CollectListRefreshReceiver implements IntentHandler {
	final CollectListActivity activity;

	CollectListRefreshReceiver(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleIntent(Intent intent) {
		// A missing type extra refreshes tab one; values outside 1 to 4 do nothing.
		switch (intent.getIntExtra("type", 1)) {
		case 1:
			if (activity.tabOneView != null) {
				// A new collect reloads the tab from page 1, also after a load-more.
				activity.tabOneFirstLoad = true;
				activity.fetchTabOne();
			}
			break;
		case 2:
			if (activity.tabTwoView != null) {
				activity.tabTwoFirstLoad = true;
				activity.fetchTabTwo();
			}
			break;
		case 3:
			if (activity.tabThreeView != null) {
				activity.tabThreeFirstLoad = true;
				activity.fetchTabThree();
			}
			break;
		case 4:
			if (activity.tabFourView != null) {
				activity.tabFourFirstLoad = true;
				activity.fetchTabFour();
			}
			break;
		}
	}
}
