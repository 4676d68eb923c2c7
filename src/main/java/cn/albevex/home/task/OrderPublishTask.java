package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;

import org.json.JSONObject;

/**
 * Publishes the order form for the logged-in user, or for a guest: params the Order, then
 * optionally the site id and company id of the screen that led to the form (sent as siteid and
 * company_id). The result is the new Order with its id, number and coupon; null when refused.
 */
public class OrderPublishTask extends BaseTask {

	public OrderPublishTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		Order o = (Order) params[0];
		JSONObject json = MeListApi.call("orderPublish", "hash", HomeApp.getInstance().getLoginUserHash(),
				"name", o.getCreateTime(), "phone", o.getPayTime(), "area_id", o.getQuantity(), "area", o.getShipName(),
				"budget_id", o.getPayType(), "budget", o.getRemark(),
				"siteid", params.length > 2 ? params[1] : 0, "company_id", params.length > 2 ? params[2] : 0);
		try {
			return json == null ? null : MeListApi.order(json.getJSONObject("data"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
