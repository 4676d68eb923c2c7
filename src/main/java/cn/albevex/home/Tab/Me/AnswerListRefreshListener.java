/*
 * Pull-to-refresh posts message 1 to the activity's handler. The refreshing flag stops a second
 * request while one is still running.
 */
package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnRefreshListener;

class AnswerListRefreshListener implements OnRefreshListener {
	final QuestionDetailActivity activity;
	AnswerListRefreshListener(final QuestionDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (!activity.refreshing) {
			activity.refreshing = true;
			activity.firstLoad = true;
			activity.handler.sendEmptyMessage(1);
		}

	}

}
