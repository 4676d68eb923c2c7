package cn.albevex.home.task;

import android.app.Activity;

import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Reports the push alias given as the first parameter to the server. The reply is only checked
 * for a positive status; nobody listens for the result.
 */
public class SetPushTokenTask extends BaseTask {

	public SetPushTokenTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		String alias = String.valueOf(params[0]);
		HashMap<String, String> shaParams = new HashMap<String, String>();
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		nameValues.add(new BasicNameValuePair("alias", alias));
		nameValues.add(new BasicNameValuePair("t", timestamp));
		nameValues.add(new BasicNameValuePair("flat", "1"));
		shaParams.put("alias", alias);
		shaParams.put("t", timestamp);
		shaParams.put("flat", "1");
		nameValues.add(new BasicNameValuePair("token", SignUtil.sign("YOUR_SIGN_SECRET", shaParams)));
		try {
			JSONObject json = new JSONObject(HttpUtil.request(
					"http://api.example/index.php?g=Phone&a=Push&d=setToken", nameValues));
			if (json.getInt("status") > 0) {
				return json;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
