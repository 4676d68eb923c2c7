/*
 * Receives a question's details and copies them field by field onto the activity's Question. It
 * records that question in the per-user cache under its title, shows the answer count, then starts
 * an AnswerListTask for its answers. onEmpty skips the copy and the cache but still starts the
 * answer request, so answers load even when the details fail. Both paths send page 1 when
 * firstLoad is set, otherwise page+1, with 20 per page, and the reply goes to the activity's
 * answerCallback.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.Question;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.AnswerListTask;
import cn.albevex.home.task.Callback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

class QuestionDetailCallback implements Callback {
	final QuestionDetailActivity activity;
	QuestionDetailCallback(final QuestionDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(Object result) {
		Question question = (Question) result;
		// Copying into the existing object rather than replacing it keeps the fields not copied
		// here, such as answers, on activity.question.
		activity.question.setTitle(question.getTitle());
		activity.question.setCategory(question.getCategory());
		activity.question.setViewCount(question.getViewCount());
		activity.question.setCreateTime(question.getCreateTime());
		activity.question.setAuthor(question.getAuthor());
		activity.question.setSubject(question.getSubject());
		activity.question.setTags(question.getTags());
		activity.question.setLocation(question.getLocation());
		activity.question.setExpireTime(question.getExpireTime());
        activity.question.setAnswerCount(question.getAnswerCount());

		
		activity.questionCache.loadCache();
		Map<String, Map<String, Question>> map = activity.questionCache.getCache();
		String loginUserId = HomeApp.getInstance().getLoginUserId();
		// The first question cached for a user creates that user's inner map. Later questions are
		// added to it, and a question with the same title replaces the earlier entry.
		if (map.containsKey(loginUserId)) {
			map.get(loginUserId).put(activity.question.getTitle(), activity.question);
		} else {
			HashMap<String, Question> questionMap = new HashMap<String, Question>();
			questionMap.put(activity.question.getTitle(), activity.question);
			map.put(loginUserId, questionMap);
		}
		activity.questionCache.setCache(map);
		activity.questionCache.saveCache();
		
		activity.showAnswerCount();
		activity.answerRequest = new AnswerListTask(activity,false);
		activity.answerRequest.setCallback(activity.answerCallback);
		// Each call creates a new cached thread pool. The arguments are the login user hash, the
		// question id, the page and the page size of 20.
		activity.answerRequest.executeOn(Executors.newCachedThreadPool(),
				new Object[]{HomeApp.getInstance().getLoginUserHash(), activity.questionId,
				activity.firstLoad ? 1 : activity.page + 1, 20});		
	}

	@Override
	public void onEmpty() {
		Log.v("answer_detail", "answer_detail_error");
		activity.answerRequest = new AnswerListTask(activity,false);
		activity.answerRequest.setCallback(activity.answerCallback);
		activity.answerRequest.executeOn(Executors.newCachedThreadPool(),
			new Object[]{HomeApp.getInstance().getLoginUserHash(), activity.questionId,
			activity.firstLoad ? 1 : activity.page + 1, 20});
	}

}
