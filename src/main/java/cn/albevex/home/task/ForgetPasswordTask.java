package cn.albevex.home.task;

import android.app.Activity;

/**
 * Sets a new password for an account named by user name or e-mail. The reply's status (> 0
 * success); null without a reply.
 */
public class ForgetPasswordTask extends AccountTask {

	public ForgetPasswordTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return status(call("User", "forgetPassword", "account", params[0], "password", params[1]));
	}
}
