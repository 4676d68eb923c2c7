package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.User;

import org.json.JSONObject;

/**
 * Changes the logged-in user's city: params user id, session hash, city name. The result is the
 * User as changed (uid in avatar, city id in age, city name in city, as the app keeps users);
 * null when the request fails or the server refuses.
 */
public class UserModifyTask extends BaseTask {

	public UserModifyTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject json = new JSONObject(request("User", "modify", "uid", params[0], "hash", params[1],
					"city", params[2]));
			if (json.getInt("status") > 0) {
				JSONObject data = json.getJSONObject("data");
				User user = new User();
				user.setAvatar(data.getString("uid"));
				user.setAge(data.getInt("cityid"));
				user.setCity(data.getString("cityname"));
				return user;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
