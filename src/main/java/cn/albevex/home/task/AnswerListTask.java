package cn.albevex.home.task;

import android.app.Activity;

import java.io.IOException;

/**
 * Loads one page of a question's answers: params user hash, question id, page, page size. The
 * result is the reply's JSON text, which the caller parses; null when the request fails.
 */
public class AnswerListTask extends BaseTask {

	public AnswerListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			return request("Me", "answerList", "hash", params[0], "question_id", params[1], "page", params[2],
					"pagesize", params[3]);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
