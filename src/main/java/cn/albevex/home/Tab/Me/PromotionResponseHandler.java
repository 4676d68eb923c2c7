/*
 * Handles the HTTP request for a promotion. onStart shows a loading dialog, and onSuccess parses
 * the JSON and fills the activity's title and content. onFinish closes the dialog half a second
 * later through DismissDialogTask. A failed request or a status other than "1" shows a failure
 * toast.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.albevex.home.R;

import com.melrerex.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

// loads the promotion title and content and shows them in the activity
class PromotionResponseHandler extends AsyncHttpResponseHandler {
	final PromotionActivity activity;
	LoadingDialog loadingDialog;

	PromotionResponseHandler(PromotionActivity activity) {
		this.activity = activity;

		// Created here so that onStart and DismissDialogTask act on the same dialog.
		loadingDialog = LoadingDialog.create(activity,
				R.string.prompt_network_is_loading_item, true);

	}

	@Override
	public void onFailure(Throwable error, String content) {
		Toast.makeText(activity, "获取优惠信息失败.", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onFinish() {
		Handler handler = new Handler();

		handler.postDelayed(new DismissDialogTask(this), 500);

	}

	@Override
	public void onStart() {
		loadingDialog.show();
	}

	@Override
	public void onSuccess(String response) {
		Log.i("获取商家优惠信息返回:", response + "");

		try {
			JSONObject result = new JSONObject(response);

			// A malformed body or a missing key throws JSONException, which is only printed, so no
			// toast appears then.
			if (result.getString("status").equals("1")) {
				activity.titleView.setText(result.getJSONObject("data")
						.getString("title"));
				
				activity.contentView.setText(activity.parseHtml(result.getJSONObject("data")
						.getString("content")));
			} else {
				Toast.makeText(activity, "获取优惠信息失败.", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
