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
 * Adds a case to a user's collects: params user id, case id. The result is the new collect id
 * (an Integer); null when the request fails or the server refuses.
 */
public class CollectCaseTask extends BaseTask {

	public CollectCaseTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		String userId = String.valueOf(params[0]);
		String caseId = String.valueOf(params[1]);
		HashMap<String, String> shaParams = new HashMap<String, String>();
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		nameValues.add(new BasicNameValuePair("user_id", userId));
		nameValues.add(new BasicNameValuePair("cid", caseId));
		nameValues.add(new BasicNameValuePair("t", timestamp));
		nameValues.add(new BasicNameValuePair("flat", "1"));
		shaParams.put("user_id", userId);
		shaParams.put("cid", caseId);
		shaParams.put("t", timestamp);
		shaParams.put("flat", "1");
		nameValues.add(new BasicNameValuePair("token", SignUtil.sign("YOUR_SIGN_SECRET", shaParams)));
		try {
			JSONObject json = new JSONObject(HttpUtil.request(
					"http://api.example/index.php?g=Phone&a=Cases&d=addCollect", nameValues));
			if (json.getInt("status") > 0) {
				return Integer.valueOf(json.getJSONObject("data").getInt("collect_id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
