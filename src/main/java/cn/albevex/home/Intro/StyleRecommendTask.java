/*
 * Loads recommended styles in the background and fills ChooseStyleActivity with them.
 * doInBackground runs requestStyleList, which sends a signed request and returns the JSON text or
 * null. onResult hands that text to parseStyleList, which appends to the activity's styles list
 * and updates its tiles, frames and labels. onEmpty only shows a connection timeout toast.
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

class StyleRecommendTask extends BaseTask {

	public StyleRecommendTask(ChooseStyleActivity activity,
			Activity agent_activity, boolean lock) {
		super(agent_activity, lock);

		this.activity3 = activity;
	}

	/**
	 * The activity whose styles list and tile views this task writes into.
	 */
	final ChooseStyleActivity activity3;

	/**
	 * Sends the current time in seconds as t and flat=1, with a token computed by SignUtil.sign
	 * over only the pairs in shaParams; the token itself is not part of the signed set.
	 */
	public String requestStyleList(Object... objects) {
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
			response = HttpUtil.request(
					"http://api.example/index.php?g=Phone&a=Recommend&d=styleList", params);
			Log.v("Stylerecommend", response);
			// Re-serializing through JSONObject rejects anything that is not a JSON object; such a
			// body or any request error yields null.
			response = new JSONObject(response).toString();
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	public void onEmpty() {
		Toast.makeText(activity3, "连接超时", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(Object result) {
		// The cast assumes the String produced by requestStyleList.
		parseStyleList((String) result);
	}

	public void parseStyleList(String result) {

		JSONArray dataArray = new JSONArray();

		JSONObject json = new JSONObject();

		try {
			json = new JSONObject(result);

			// Any non-zero status is taken as success.
			if (json.getInt("status") != 0) {

				dataArray = json.getJSONArray("data");
				List<Style> parsed = new ArrayList<Style>();

				for (int i = 0; i < dataArray.length(); i++) {

					json = dataArray.getJSONObject(i);

					Style style = new Style();

					style.setId(json.getInt("id"));
					style.setName(json.getString("name"));
					style.setPic(json.getString("pic"));
					// Unlike Type, a style's rank is read as an int, so a non-numeric rank throws
					// JSONException and discards the whole response.
					style.setRank(json.getInt("rank"));

					parsed.add(style);
				}

				// Appends rather than replaces, so earlier entries would stay at the front.
				activity3.styles.addAll(parsed);

				// Fewer than seven entries gives a failure toast and leaves the tiles hidden or
				// unchanged, while the appended entries remain in styles.
				if (activity3.styles.size() < 7 || activity3.styles.size() < activity3.imageViews.size()) {
					Toast.makeText(activity3, "获取数据失败!", Toast.LENGTH_SHORT).show();
					return;
				}

				for (int i = 0; i < activity3.imageViews.size(); i++) {
					// Loads asynchronously; StyleImageListener sizes and decorates the bitmap on
					// completion.
					ImageLoader.getInstance().displayImage(
							activity3.styles.get(i).getPic(),
							activity3.imageViews.get(i), new StyleImageListener(
									this));
				}

				// Shown only after the count check has passed.
				activity3.firstFrame.setVisibility(View.VISIBLE);
				activity3.secondFrame.setVisibility(View.VISIBLE);
				activity3.thirdFrame.setVisibility(View.VISIBLE);
				activity3.fourthFrame.setVisibility(View.VISIBLE);
				activity3.fifthFrame.setVisibility(View.VISIBLE);
				activity3.sixthFrame.setVisibility(View.VISIBLE);
				activity3.seventhFrame.setVisibility(View.VISIBLE);

				activity3.firstLabel.setText(activity3.styles.get(0).getName());
				activity3.secondLabel
						.setText(activity3.styles.get(1).getName());
				activity3.thirdLabel.setText(activity3.styles.get(2).getName());
				activity3.fourthLabel.setText(activity3.styles.get(3).getName());
				activity3.fifthLabel.setText(activity3.styles.get(4).getName());
				activity3.sixthLabel.setText(activity3.styles.get(5).getName());
				activity3.seventhLabel.setText(activity3.styles.get(6)
						.getName());

			} else {
				Toast.makeText(activity3, "获取数据失败!", Toast.LENGTH_SHORT).show();
			}
		}

		catch (JSONException e) {
			// A bad entry stops parsing; nothing from this response is added to styles and a toast
			// is shown.
			e.printStackTrace();
			Toast.makeText(activity3, "获取数据失败!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public Object doInBackground(Object... params) {
		// The arguments are ignored by requestStyleList.
		return this.requestStyleList(params);
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}
}
