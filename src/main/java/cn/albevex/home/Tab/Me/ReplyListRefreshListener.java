/*
 * On pull-to-refresh, unless loading, it marks loading, resets currentPage to 1 and posts message
 * 2 so ReplyListHandler starts a new ReplyListTask.
 */
package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnRefreshListener;

class ReplyListRefreshListener implements OnRefreshListener {
	final ReplyListActivity activity;
	ReplyListRefreshListener(final ReplyListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (!activity.loading) {
			activity.loading = true;
			activity.currentPage = 1;
			activity.messageHandler.sendEmptyMessage(2);
		}
	}
}
