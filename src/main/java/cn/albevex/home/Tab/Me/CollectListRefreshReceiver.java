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
		switch (intent.getIntExtra("type", 1)) {
		case 1:
			if (activity.tabOneView != null) {
				activity.fetchTabOne();
			}
			break;
		case 2:
			if (activity.tabTwoView != null) {
				activity.fetchTabTwo();
			}
			break;
		case 3:
			if (activity.tabThreeView != null) {
				activity.fetchTabThree();
			}
			break;
		case 4:
			if (activity.tabFourView != null) {
				activity.fetchTabFour();
			}
			break;
		}
	}
}
