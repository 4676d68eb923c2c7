package cn.albevex.home.task;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Reports the push alias given as the first parameter to the server. The reply is only checked
 * for a positive status; nobody listens for the result.
 */
public class SetPushTokenTask extends BaseTask {

	public SetPushTokenTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject json = new JSONObject(request("Push", "setToken", "alias", params[0]));
			if (json.getInt("status") > 0) {
				return json;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
