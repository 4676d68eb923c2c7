package cn.albevex.home.task;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Adds a rendering to the user's collection. Parameters: user id, rendering id. The result is the
 * new collect id, 0 when the server refuses, null when the request fails.
 */
public class CollectRenderingTask extends BaseTask {

	public CollectRenderingTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject json = new JSONObject(request("Styles", "collectRendering", "user_id", params[0],
					"rendering_id", params[1]));
			if (json.getInt("status") > 0) {
				return json.getJSONObject("data").getInt("collect_id");
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
