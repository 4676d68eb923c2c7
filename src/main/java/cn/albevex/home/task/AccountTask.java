package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.User;

import org.json.JSONObject;

/**
 * Base of the account tasks (login, register, password, profile, counts, push settings, version):
 * each makes one signed call (BaseTask.call) to http://api.example/index.php?g=Phone&a=MODULE&d=NAME.
 */
abstract class AccountTask extends BaseTask {

	AccountTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	/** The reply's text for callbacks that read the status themselves; null without a reply. */
	static String text(JSONObject json) {
		return json == null ? null : json.toString();
	}

	/** The reply's status (> 0 is success); null without a reply. */
	static Integer status(JSONObject json) {
		return json == null ? null : Integer.valueOf(json.optInt("status"));
	}

	/** The "data" of a successful reply, or null. */
	static JSONObject data(JSONObject json) {
		return json == null || json.optInt("status") <= 0 ? null : json.optJSONObject("data");
	}

	/** A user built from a reply's data, in the Me tab's mapping: avatar = uid, address = hash, age = city id, signature = picture. */
	static User user(JSONObject data) {
		User user = new User();
		user.setAvatar(data.optString("uid"));
		user.setAddress(data.optString("hash"));
		user.setNickname(data.optString("username"));
		user.setEmail(data.optString("email"));
		user.setAge(data.optInt("cityid"));
		user.setCity(data.optString("cityname"));
		user.setSignature(data.optString("pic"));
		return user;
	}
}
