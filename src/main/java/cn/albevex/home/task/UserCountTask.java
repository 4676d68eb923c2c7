package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.User;

import org.json.JSONObject;

/**
 * Loads the user's counts by login hash and uid: a User whose followCount is the collects,
 * postCount the questions and replyCount the orders; null without a reply or on failure.
 */
public class UserCountTask extends AccountTask {

	public UserCountTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return counts(data(call("User", "count", "hash", params[0], "uid", params[1])));
	}

	/** The counts of a reply's data as a User; null without data. */
	static User counts(JSONObject data) {
		if (data == null) {
			return null;
		}
		User user = new User();
		user.setFollowCount(data.optInt("collect"));
		user.setPostCount(data.optInt("question"));
		user.setReplyCount(data.optInt("order"));
		user.setSignature(data.optString("pic"));
		return user;
	}
}
