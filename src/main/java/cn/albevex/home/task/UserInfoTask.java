package cn.albevex.home.task;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Loads the logged-in user by login hash: a User with avatar = uid, address = hash and
 * signature = picture URL; null without a reply or on failure.
 */
public class UserInfoTask extends AccountTask {

	public UserInfoTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONObject data = data(call("User", "info", "hash", params[0]));
		return data == null ? null : user(data);
	}
}
