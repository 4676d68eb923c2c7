package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.VersionInfo;

import org.json.JSONObject;

/**
 * Asks for the newest version, sending the installed version name: a VersionInfo with the
 * newest name and its message; null without a reply or on failure.
 */
public class VersionCheckTask extends AccountTask {

	public VersionCheckTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONObject data = data(call("Version", "check", "version", params[0]));
		return data == null ? null : new VersionInfo(data.optString("name"), data.optString("value"));
	}
}
