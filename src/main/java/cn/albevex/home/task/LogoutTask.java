package cn.albevex.home.task;

import android.app.Activity;

/**
 * Ends the session of the login hash. The reply's status (> 0 success); null without a reply.
 */
public class LogoutTask extends AccountTask {

	public LogoutTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return status(call("User", "logout", "hash", params[0]));
	}
}
