package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.Question;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the questions the user asked: params user hash, page, page size. The result
 * maps each question id (as a string) to a Question whose title is that id, category the text,
 * viewCount the number of answers, updateTime the last answer's time and content its author;
 * null when the request fails.
 */
public class MyQuestionsTask extends BaseTask {

	public MyQuestionsTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONArray list = MeListApi.list("myQuestions", "hash", params[0], "page", params[1], "pagesize", params[2]);
		try {
			Map<String, Question> questions = new LinkedHashMap<String, Question>();
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				Question question = new Question();
				question.setTitle(item.getString("question_id"));
				question.setCategory(item.getString("content"));
				question.setViewCount(item.getInt("answer_count"));
				question.setUpdateTime(item.getLong("last_answer_time"));
				question.setContent(item.getString("last_answerer"));
				question.setCreateTime(item.getLong("create_time"));
				questions.put(question.getTitle(), question);
			}
			return list == null ? null : questions;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
