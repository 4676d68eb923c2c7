/*
 * Handles the server reply to changing an order's company choice in OrderSelectCompanyAcitivty. A
 * positive returned id commits pendingIndex as the selection and broadcasts the order as changed.
 * It then marks the chosen company in the cached order and returns the order to the caller. A zero
 * or negative id, or an empty reply, restores the old check mark and shows a failure toast.
 */
package cn.albevex.home.Tab.Me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.albevex.home.Data.Order;
import cn.albevex.home.Data.OrderCompany;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

import java.util.HashMap;
import java.util.Map;

class OrderStatusCallback implements Callback {

	final OrderSelectCompanyAcitivty activity;
	
	OrderStatusCallback(OrderSelectCompanyAcitivty activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEmpty() {
		// The click hid the old mark; the choice did not change, so it is shown again.
		if (activity.selectedIndex != -1) {
			activity.companyContainer.getChildAt(activity.selectedIndex).findViewById(R.id.checked).setVisibility(View.VISIBLE);
		}
		Toast.makeText(activity, "修改订单状态失败！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(Object result) {
		int questionId = (Integer) result;
		if (questionId > 0) {
			// Set first, because the cache step and the view shown below read selectedIndex.
			activity.selectedIndex = activity.pendingIndex;
			
			Intent broadcast = new Intent("cn.albevex.home.order_status_change");
			broadcast.putExtra("order", activity.order);
			activity.sendBroadcast(broadcast);
			
			// actively perform local caching
			int orderId = activity.order.getOrderId();
			OrderCache oCache = new OrderCache(activity);
			oCache.loadOrders();
			Map<String, Map<Integer, Order>> orderCache = oCache.getOrders();

			String userId = HomeApp.getInstance().getLoginUserId();
			Map<Integer, Order> cUserOrders = new HashMap<Integer, Order>();
			if (orderCache.containsKey(userId)) {
				cUserOrders = orderCache.get(userId);
				// Amounts act as a single mark: all companies go to 0 and the chosen one to 1, so
				// choosing index 2 of 4 gives 0,0,1,0. This happens only when the user's cache
				// already holds the order.
				if (cUserOrders.containsKey(orderId)) {
					for (Object other : activity.companies) {
						((OrderCompany) other).setAmount(0);
					}
					OrderCompany company = activity.companies.get(activity.selectedIndex);
					company.setAmount(1);
					activity.order.setCompanies(activity.companies);
				}
			}
			// The order is stored whether or not it was cached; a new entry gets the order without
			// the company update.
			cUserOrders.put(orderId, activity.order);
			orderCache.put(userId, cUserOrders);
			oCache.setOrders(orderCache);
			oCache.saveOrders();
			
			activity.companyContainer.getChildAt(activity.selectedIndex).setVisibility(View.VISIBLE);
			Intent intent = new Intent();
			intent.putExtra("order", activity.order);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			if (activity.selectedIndex != -1) {
				activity.companyContainer.getChildAt(activity.selectedIndex).findViewById(R.id.checked).setVisibility(View.VISIBLE);
			}
			Toast.makeText(activity, "修改订单状态失败！", Toast.LENGTH_SHORT).show();
		}
	}
	
}
