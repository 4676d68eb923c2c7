package cn.albevex.home.task;

import android.app.Activity;

/**
 * Logs in with a platform account: type (1 Sina Weibo, 2 QQ) and the platform's user id. The
 * reply's text: status 1 with the user's data (and pic, cityname), 0 when the account is not bound
 * yet, with errmsg.msg; null without a reply.
 */
public class ThirdPartyLoginTask extends AccountTask {

	public ThirdPartyLoginTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return text(call("User", "thirdLogin", "type", params[0], "openid", params[1]));
	}
}
