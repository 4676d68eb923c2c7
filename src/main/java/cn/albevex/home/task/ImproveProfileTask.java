package cn.albevex.home.task;

import android.app.Activity;

/**
 * Sets a newly registered user's city: uid and city name. The reply's text (status > 0 on
 * success); null without a reply.
 */
public class ImproveProfileTask extends AccountTask {

	public ImproveProfileTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return text(call("User", "improveProfile", "uid", params[0], "cityname", params[1]));
	}
}
