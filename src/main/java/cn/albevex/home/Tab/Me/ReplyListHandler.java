/*
 * Runs the reply list screen's work on the handler's thread. Message 1 appends a page, 2 starts a
 * ReplyListTask for the login user id, and 3 refreshes the adapter. The listeners set currentPage
 * before posting 2.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.HomeApp;

class ReplyListHandler extends Handler {
	final ReplyListActivity activity;
	ReplyListHandler(final ReplyListActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.appendPage();
			break;
		case 2:
			new ReplyListTask(activity, activity,activity.isRefreshing).execute(HomeApp
					.getInstance().getLoginUserId());
			break;
		case 3:
			activity.refreshAdapter();
			break;
		}
		
		
	}
}
