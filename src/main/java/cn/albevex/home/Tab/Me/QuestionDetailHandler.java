/*
 * Runs the question detail screen's requests on the handler's thread. Message 1 starts a load and
 * message 2 refreshes the adapter. On a first load, message 1 requests the question details, and
 * their callback then chains the answer request. Otherwise it requests the next answer page
 * directly. AnswerListScrollListener posts 1 and AnswerListCallback posts 2.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.AnswerListTask;
import cn.albevex.home.task.QuestionDetailTask;

import java.util.concurrent.Executors;

class QuestionDetailHandler extends Handler {
	final QuestionDetailActivity activity;
	QuestionDetailHandler(final QuestionDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.firstLoad) {
				activity.questionRequest = new QuestionDetailTask(activity,false);
				activity.questionRequest.setCallback(activity.requestCallback);
				activity.questionRequest.executeOn(Executors.newCachedThreadPool(),
						new Object[]{HomeApp.getInstance().getLoginUserHash(), activity.questionId});
			} else {
				activity.answerRequest = new AnswerListTask(activity,false);
				activity.answerRequest.setCallback(activity.answerCallback);
				// firstLoad is false in this branch, so the page sent is page+1. For example,
				// after page 2 was loaded, it asks for page 3.
				activity.answerRequest.executeOn(Executors
						.newCachedThreadPool(),
						new Object[]{HomeApp.getInstance().getLoginUserHash(), activity.questionId,
						activity.firstLoad ? 1 : activity.page + 1, 20});				
			}
			break;
		case 2:
			activity.refreshAdapter();
			break;
		}	
	
	}
}
