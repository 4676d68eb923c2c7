/*
 * On pull-to-refresh, unless a load is running, it sets isLoading and firstLoad and posts message
 * 2, so QuestionListHandler reloads from page 1.
 */
package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnRefreshListener;

class QuestionListRefreshListener implements OnRefreshListener {
	final QuestionListActivity activity;
	QuestionListRefreshListener(final QuestionListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (!activity.isLoading) {
			activity.isLoading = true;
			activity.firstLoad = true;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
