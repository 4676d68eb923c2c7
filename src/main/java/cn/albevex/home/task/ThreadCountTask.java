package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.User;

import org.json.JSONObject;

/**
 * Loads the number of the user's forum threads by uid and login hash: a User whose fansCount
 * holds it; null without a reply or on failure.
 */
public class ThreadCountTask extends AccountTask {

	public ThreadCountTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONObject data = data(call("User", "threadCount", "uid", params[0], "hash", params[1]));
		if (data == null) {
			return null;
		}
		User user = new User();
		user.setFansCount(data.optInt("thread"));
		return user;
	}
}
