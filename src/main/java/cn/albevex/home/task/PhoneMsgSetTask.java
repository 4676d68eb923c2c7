package cn.albevex.home.task;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Loads a user's push switches by uid. The reply's text, with the ints promotions, thread and
 * ask (1 on); null without a reply or on failure.
 */
public class PhoneMsgSetTask extends AccountTask {

	public PhoneMsgSetTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONObject json = call("Push", "getSetting", "uid", params[0]);
		return status(json) == null || status(json) <= 0 ? null : text(json);
	}
}
