package cn.albevex.home.task;

import android.app.Activity;

/**
 * Changes a user's password: uid, old password, new password. The reply's status (> 0
 * success); null without a reply.
 */
public class ChangePasswordTask extends AccountTask {

	public ChangePasswordTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return status(call("User", "changePassword", "uid", params[0], "oldpassword", params[1], "password",
				params[2]));
	}
}
