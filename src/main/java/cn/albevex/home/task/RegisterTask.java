package cn.albevex.home.task;

import android.app.Activity;

/**
 * Registers a user: user name, e-mail, password and its confirmation. The reply's text: status
 * > 0 with data.uid, else errmsg.msg; null without a reply.
 */
public class RegisterTask extends AccountTask {

	public RegisterTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return text(call("User", "register", "username", params[0], "email", params[1], "password", params[2],
				"repassword", params[3]));
	}
}
