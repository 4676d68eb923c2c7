/*
 * Runs CollectListActivity work on the handler's thread by message code: 1 loads cached data, 2
 * loads tab data, 3 refreshes the adapters; other codes are ignored.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;

class CollectListHandler extends Handler {
	final CollectListActivity activity;
	CollectListHandler(CollectListActivity activity) {
	    super();
	    this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1://read
				this.activity.loadCachedData();
				break;
			case 2:
				this.activity.loadTabData();
				break;
			case 3:
				this.activity.refreshAdapters();
				break;
		}
    }
}
