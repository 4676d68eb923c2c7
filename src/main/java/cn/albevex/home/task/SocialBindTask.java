package cn.albevex.home.task;

import android.app.Activity;

/**
 * Makes a user for a platform account: type, platform user id, user name and city name. The
 * reply's text: status > 0 on success, else errmsg.msg; null without a reply.
 */
public class SocialBindTask extends AccountTask {

	public SocialBindTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return text(call("User", "socialBind", "type", params[0], "openid", params[1], "username", params[2],
				"cityname", params[3]));
	}
}
