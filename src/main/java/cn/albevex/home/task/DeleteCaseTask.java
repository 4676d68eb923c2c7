package cn.albevex.home.task;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Removes one of a user's case collects: params user id, collect id. The result is the removed
 * collect id (an Integer); null when the request fails or the user has no such collect.
 */
public class DeleteCaseTask extends BaseTask {

	public DeleteCaseTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject json = new JSONObject(request("Cases", "deleteCollect", "user_id", params[0],
					"collect_id", params[1]));
			if (json.getInt("status") > 0) {
				return Integer.valueOf(json.getJSONObject("data").getInt("collect_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
