package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads one page of the user's orders, newest first: params user hash, page, page size. The
 * result is a List of Order; null when the request fails.
 */
public class OrderListTask extends BaseTask {

	public OrderListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONArray list = MeListApi.list("orderList", "hash", params[0], "page", params[1], "pagesize", params[2]);
		try {
			List<Order> orders = new ArrayList<Order>();
			for (int i = 0; list != null && i < list.length(); i++) {
				orders.add(MeListApi.order(list.getJSONObject(i)));
			}
			return list == null ? null : orders;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
