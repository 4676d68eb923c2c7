package cn.albevex.home.task;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Adds a case to a user's collects: params user id, case id. The result is the new collect id
 * (an Integer); null when the request fails or the server refuses.
 */
public class CollectCaseTask extends BaseTask {

	public CollectCaseTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject json = new JSONObject(request("Cases", "addCollect", "user_id", params[0], "cid", params[1]));
			if (json.getInt("status") > 0) {
				return Integer.valueOf(json.getJSONObject("data").getInt("collect_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
