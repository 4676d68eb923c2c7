/*
 * Runs the question list screen's work on the handler's thread. Message 1 fills the list from the
 * local cache. Message 2 starts a MyQuestionsTask for page 1 on a first load, otherwise page+1,
 * with 20 per page. Message 3 refreshes the adapter. The listeners set firstLoad before posting 2,
 * and QuestionListCallback posts 3.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.MyQuestionsTask;

class QuestionListHandler extends Handler {
	final QuestionListActivity activity;
	QuestionListHandler(final QuestionListActivity questionListActivity) {
		this.activity = questionListActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:		
			activity.loadQuestionsFromCache();
			break;
		case 2:
			// Setting isLoading here makes a request started by any sender of message 2 block the
			// listeners until QuestionListCallback clears it.
			activity.isLoading = true;
			activity.questionRequest = new MyQuestionsTask(activity,activity.refreshing);
			activity.questionRequest.setCallback(activity.requestCallback);
			activity.questionRequest.execute(HomeApp.getInstance()
					.getLoginUserHash(), activity.firstLoad ? 1 : activity.page + 1,
					20);
			break;
		case 3:
			activity.refreshAdapter();
			break;
		}
		
	}
}
