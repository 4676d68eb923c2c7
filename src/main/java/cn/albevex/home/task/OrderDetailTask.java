package cn.albevex.home.task;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Loads one order as it stands now: params user hash, order id. The result is an Order (status -2
 * when the order is gone); null when the request fails.
 */
public class OrderDetailTask extends BaseTask {

	public OrderDetailTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONObject json = MeListApi.call("orderDetail", "hash", params[0], "order_id", params[1]);
		try {
			return json == null ? null : MeListApi.order(json.getJSONObject("data"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
