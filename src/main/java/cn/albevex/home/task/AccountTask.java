package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.User;

import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Base of the account tasks (login, register, password, profile, counts, push settings, version):
 * each makes one signed call to http://api.example/index.php?g=Phone&a=MODULE&d=NAME.
 */
abstract class AccountTask extends BaseTask {

	AccountTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	/**
	 * Posts the given name/value pairs with t, flat and the token signed over all of them. The
	 * reply as JSON, or null when the request fails or the body is not a JSON object.
	 */
	static JSONObject call(String module, String name, Object... pairs) {
		HashMap<String, String> shaParams = new HashMap<String, String>();
		shaParams.put("t", String.valueOf(System.currentTimeMillis() / 1000));
		shaParams.put("flat", "1");
		for (int i = 0; i < pairs.length; i += 2) {
			shaParams.put((String) pairs[i], String.valueOf(pairs[i + 1]));
		}
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : shaParams.entrySet()) {
			nameValues.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		nameValues.add(new BasicNameValuePair("token", SignUtil.sign("YOUR_SIGN_SECRET", shaParams)));
		try {
			return new JSONObject(HttpUtil.request(
					"http://api.example/index.php?g=Phone&a=" + module + "&d=" + name, nameValues));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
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
