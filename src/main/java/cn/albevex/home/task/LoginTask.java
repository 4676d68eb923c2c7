package cn.albevex.home.task;

import android.app.Activity;

/**
 * Logs in with a user name (or e-mail) and password. The reply's text: status 1 with data.uid,
 * username, email, cityid and hash, else errmsg.msg; null without a reply.
 */
public class LoginTask extends AccountTask {

	public LoginTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return text(call("User", "login", "username", params[0], "password", params[1]));
	}
}
