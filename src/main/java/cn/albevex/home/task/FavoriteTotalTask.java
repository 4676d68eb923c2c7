package cn.albevex.home.task;

import android.app.Activity;

/**
 * Loads the user's favourite total with the other counts, by uid and login hash: a User whose
 * followCount is the collects, postCount the questions and replyCount the orders; null without a
 * reply or on failure.
 */
public class FavoriteTotalTask extends AccountTask {

	public FavoriteTotalTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return UserCountTask.counts(data(call("User", "favoriteTotal", "uid", params[0], "hash", params[1])));
	}
}
