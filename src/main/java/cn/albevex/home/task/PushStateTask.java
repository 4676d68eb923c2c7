package cn.albevex.home.task;

import android.app.Activity;

/**
 * Saves one push switch: uid, state (1 on, 0 off) and type (promotions, thread or ask). The
 * reply's status (> 0 success); null without a reply.
 */
public class PushStateTask extends AccountTask {

	public PushStateTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return status(call("Push", "setState", "uid", params[0], "state", params[1], "type", params[2]));
	}
}
