package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.Question;

import org.json.JSONObject;

/**
 * Loads one question: params user hash, question id. The result is a Question whose title is the
 * id, category the text, tags the asker's name, location the asker's avatar and viewCount the
 * number of answers; null when the request fails.
 */
public class QuestionDetailTask extends BaseTask {

	public QuestionDetailTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONObject json = MeListApi.call("questionDetail", "hash", params[0], "question_id", params[1]);
		try {
			if (json == null) {
				return null;
			}
			JSONObject item = json.getJSONObject("data");
			Question question = new Question();
			question.setTitle(item.getString("question_id"));
			question.setCategory(item.getString("content"));
			question.setTags(item.getString("asker"));
			question.setLocation(item.getString("avatar"));
			question.setAuthor(item.getString("uid"));
			question.setSubject(item.getString("subject"));
			question.setCreateTime(item.getLong("create_time"));
			question.setExpireTime(item.getLong("expire_time"));
			question.setViewCount(item.getInt("answer_count"));
			question.setAnswerCount(item.getInt("answer_count"));
			return question;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
