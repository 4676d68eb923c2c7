/*
 * Fetches recommended house types in the background and, once a result arrives, fills
 * ChooseModelActivity's types list, tile images and labels. doInBackground calls requestModelList,
 * which signs and sends the request and returns the JSON text or null. onResult passes that text
 * to parseModelList, which writes straight into the activity's fields. onEmpty only shows a
 * connection timeout toast.
 */
package cn.albevex.home.Intro;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.albevex.home.task.BaseTask;

import com.melrerex.Util.SignUtil;
import com.melrerex.Util.HttpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ModelRecommendTask extends BaseTask {

	public ModelRecommendTask(ChooseModelActivity activity, Activity agent_activity, boolean lock) {
		super(agent_activity, lock);

		this.activity2 = activity;
	}

	/**
	 * The activity whose types, tiles, frames and labels this task fills.
	 */
	final ChooseModelActivity activity2;

	/**
	 * Sends t (the current Unix time in seconds) and flat=1, plus a token from SignUtil.sign over
	 * exactly the pairs in shaParams, so a parameter is covered by the token only if it is also
	 * put there.
	 */
	public String requestModelList(Object... objects) {
		String response = null;

		// Params
		HashMap<String, String> shaParams = new HashMap<String, String>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

		params.add(new BasicNameValuePair("t", timestamp));
		params.add(new BasicNameValuePair("flat", String.valueOf(1)));

		shaParams.put("t", timestamp);
		shaParams.put("flat", "1");

		String token = SignUtil.sign("YOUR_SIGN_SECRET", shaParams);

		params.add(new BasicNameValuePair("token", token));

		try {
			response = HttpUtil.request("http://api.example/index.php?g=Phone&a=Recommend&d=houseTypeList",
					params);
			Log.v("Modelrecommend", response);
			// The JSONObject round trip rejects a body that is not a JSON object; that or any
			// request failure makes the method return null.
			response = new JSONObject(response).toString();
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public void onEmpty() {
		Toast.makeText(activity2, "连接超时", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(Object result) {
		// Expects the String produced by requestModelList.
		parseModelList((String) result);
	}

	public void parseModelList(String result) {

		JSONArray dataArray = new JSONArray();

		JSONObject json = new JSONObject();

		try {
			json = new JSONObject(result);

			// A non-zero status counts as success here.
			if (json.getInt("status") != 0) {

				dataArray = json.getJSONArray("data");
				List<Type> parsed = new ArrayList<Type>();

				for (int i = 0; i < dataArray.length(); i++) {

					json = dataArray.getJSONObject(i);

					Type type = new Type();

					type.setId(json.getInt("id"));
					type.setName(json.getString("name"));
					type.setPic(json.getString("pic"));
					type.setRank(json.getString("rank"));

					parsed.add(type);
				}

				// addAll appends, so entries from an earlier successful result would remain ahead
				// of these.
				activity2.types.addAll(parsed);

				// Seven tiles need seven entries; with fewer, a failure toast is shown and the
				// frames and labels are left as they were, although the entries stay in types.
				if (activity2.types.size() < 7 || activity2.types.size() < activity2.imageViews.size()) {
					Toast.makeText(activity2, "获取数据失败!", Toast.LENGTH_SHORT).show();
					return;
				}

				for (int i = 0; i < activity2.imageViews.size(); i++) {
					// Each picture loads asynchronously; ModelImageListener draws it at the tile's
					// size when it arrives.
					ImageLoader.getInstance().displayImage(activity2.types.get(i).getPic(),
							activity2.imageViews.get(i), new ModelImageListener(this));
				}
				
				// Frames become visible only once all seven entries exist.
				activity2.firstFrame.setVisibility(View.VISIBLE);
				activity2.secondFrame.setVisibility(View.VISIBLE);
				activity2.thirdFrame.setVisibility(View.VISIBLE);
				activity2.fourthFrame.setVisibility(View.VISIBLE);
				activity2.fifthFrame.setVisibility(View.VISIBLE);
				activity2.sixthFrame.setVisibility(View.VISIBLE);
				activity2.seventhFrame.setVisibility(View.VISIBLE);

				activity2.firstLabel.setText(activity2.types.get(0).getName());
				activity2.secondLabel.setText(activity2.types.get(1).getName());
				activity2.thirdLabel.setText(activity2.types.get(2).getName());
				activity2.fourthLabel.setText(activity2.types.get(3).getName());
				activity2.fifthLabel.setText(activity2.types.get(4).getName());
				activity2.sixthLabel.setText(activity2.types.get(5).getName());
				activity2.seventhLabel.setText(activity2.types.get(6).getName());

			} else {
				Toast.makeText(activity2, "获取数据失败!", Toast.LENGTH_SHORT).show();
			}
		}

		catch (JSONException e) {
			// On a malformed entry, nothing from this response is added to types and a toast is
			// shown.
			e.printStackTrace();
			Toast.makeText(activity2, "获取数据失败!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public Object doInBackground(Object... params) {
		// Passes its arguments through; requestModelList does not read them.
		return this.requestModelList(params);
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}
}
