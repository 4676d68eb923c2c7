package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.User;

import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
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
		String uid = String.valueOf(params[0]);
		String hash = String.valueOf(params[1]);
		String city = String.valueOf(params[2]);
		HashMap<String, String> shaParams = new HashMap<String, String>();
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		nameValues.add(new BasicNameValuePair("uid", uid));
		nameValues.add(new BasicNameValuePair("hash", hash));
		nameValues.add(new BasicNameValuePair("city", city));
		nameValues.add(new BasicNameValuePair("t", timestamp));
		nameValues.add(new BasicNameValuePair("flat", "1"));
		shaParams.put("uid", uid);
		shaParams.put("hash", hash);
		shaParams.put("city", city);
		shaParams.put("t", timestamp);
		shaParams.put("flat", "1");
		nameValues.add(new BasicNameValuePair("token", SignUtil.sign("YOUR_SIGN_SECRET", shaParams)));
		try {
			JSONObject json = new JSONObject(HttpUtil.request(
					"http://api.example/index.php?g=Phone&a=User&d=modify", nameValues));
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
