/*
 * Parses one page of answers for a question from a JSON reply and passes it to the detail
 * activity. On a first load it replaces the answer list and writes the question into the per-user
 * question cache. On a load-more it appends the page instead. Every outcome (a true status, a
 * false status or a JSON error) ends the list refresh, clears refreshing and removes the loading
 * footer, so AnswerListScrollListener can ask again. Only a true status posts message 2 so
 * QuestionDetailHandler redraws the adapter.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.Answer;
import cn.albevex.home.Data.Question;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnswerListCallback implements Callback {
	final QuestionDetailActivity activity;
	AnswerListCallback(final QuestionDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(Object result) {
		try {
			// The result text must be a JSON object with a boolean "status". A missing key throws
			// JSONException, and the catch only resets the list state.
			JSONObject jObject = new JSONObject(result.toString());
			if (jObject.getBoolean("status")) {
				JSONArray dataObject = jObject.getJSONObject("data").getJSONArray(
						"list");
				// The "nums" field arrives as text and goes through Integer.parseInt, so it must
				// hold plain decimal digits.
				activity.question.setViewCount(Integer.parseInt(jObject
						.getJSONObject("data").getString("nums")));
				List<Answer> answers = new ArrayList<Answer>();
				for (int i = 0; i < dataObject.length(); i++) {
					JSONObject answerObject = dataObject.getJSONObject(i);
					Answer answer = new Answer();
					answer.setAuthor(answerObject.getString("author"));
					answer.setDate(answerObject.getString("avatar"));
					answer.setContent(answerObject.getString("content"));
					// The "creattime" value is sent as a string and parsed to a long before it is
					// stored as the timestamp.
					answer.setTimestamp(Long.parseLong(answerObject
							.getString("creattime")));
					answers.add(answer);
				}
				// AnswerListScrollListener clears firstLoad before a load-more. Setting page to 1
				// matches the page-1 request, and page++ counts the page just appended.
				if (activity.firstLoad) {
					activity.question.setAnswers(answers);
					
					activity.questionCache.loadCache();
					Map<String, Map<String, Question>> map = activity.questionCache.getCache();
					// map.get expects an entry for the login user id to exist already. On the
					// QuestionDetailCallback.onResult path, that entry is created and saved before
					// this answer request starts.
					map.get(HomeApp.getInstance().getLoginUserId()).put(activity.question.getTitle(), activity.question);
					activity.questionCache.setCache(map);
					activity.questionCache.saveCache();		
					activity.page = 1;
				} else {
					activity.page++;
					activity.question.getAnswers().addAll(answers);
				}
				activity.showAnswerCount();
				activity.handler.sendEmptyMessage(2);
			}
			activity.listView.onRefreshComplete();
			activity.refreshing = false;
			activity.listView.removeFooterView(activity.loadingView);
		} catch (JSONException e) {
			activity.listView.onRefreshComplete();
			activity.refreshing = false;
			activity.listView.removeFooterView(activity.loadingView);
			e.printStackTrace();
		}	
		
	}
	@Override
	public void onEmpty() {
		activity.listView.onRefreshComplete();
		activity.refreshing = false;
		activity.listView.removeFooterView(activity.loadingView);
		Log.v("answer_list", "answer_list_error");	
	}

}
