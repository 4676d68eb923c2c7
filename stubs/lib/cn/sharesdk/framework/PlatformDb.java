package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the social sharing service (not rebuilt): the account authorized on one platform,
 * kept in shared preferences under the platform's name.
 */
public class PlatformDb {
	private final SharedPreferences prefs;
	private final String name;

	PlatformDb(Context context, String name) {
		this.prefs = context.getSharedPreferences("sharesdk", Context.MODE_PRIVATE);
		this.name = name;
	}

	public String getUserId() {
		return prefs.getString(name + ".id", null);
	}

	public String getUserName() {
		return prefs.getString(name + ".name", null);
	}

	void putUser(String id, String userName) {
		prefs.edit().putString(name + ".id", id).putString(name + ".name", userName).commit();
	}

	void removeUser() {
		prefs.edit().remove(name + ".id").remove(name + ".name").commit();
	}
}
