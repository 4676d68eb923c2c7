package cn.albevex.home.task;

import android.app.Activity;

/**
 * Picks the company that takes an order: params user hash, coupon code, order id, company id. The
 * result is the order id; null when the request fails or is refused.
 */
public class SelectCompanyTask extends BaseTask {

	public SelectCompanyTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return MeListApi.id("selectCompany", "hash", params[0], "coupon_code", params[1], "order_id", params[2],
				"company_id", params[3]);
	}
}
