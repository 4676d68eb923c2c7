package cn.albevex.home.task;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Removes a collected rendering. Parameters: user id, collect id (string or number). The result is
 * the collect id removed, 0 when the server refuses, null when the request fails.
 */
public class DeleteRenderingsTask extends BaseTask {

	public DeleteRenderingsTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		String collectId = String.valueOf(params[1]);
		try {
			JSONObject json = new JSONObject(request("Styles", "deleteRenderings", "user_id", params[0],
					"collect_id", collectId));
			if (json.getInt("status") > 0) {
				return Integer.valueOf(collectId);
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
