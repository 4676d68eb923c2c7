/*
 * Writes a fetched order into the logged-in user's entry of the order cache file for
 * OrderDetailActivity. Status -2 only removes the order from the cache. Other statuses store it,
 * keep the number of any cached copy, set it as the activity's order and post message 2 to
 * uiHandler; in OrderDetailHandler, message 2 calls showOrderDetail.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;

import java.util.HashMap;
import java.util.Map;

class OrderDetailCallback implements Callback {

	final OrderDetailActivity activity;
	
	OrderDetailCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEmpty() {
		Log.v("orderdetail", "orderdetail_error");
	}

	@Override
	public void onResult(Object result) {
		Order order = (Order) result;
		
		// The callback builds its own cache object and reloads the file, so it sees what other
		// screens saved.
		OrderCache oCache = new OrderCache(activity);
		int orderId = order.getOrderId();
		if (order.getStatus() == -2) {
			// actively perform local caching
			oCache.loadOrders();
			Map<String, Map<Integer, Order>> orderCache = oCache.getOrders();

			String userId = HomeApp.getInstance().getLoginUserId();
			Map<Integer, Order> cUserOrders = new HashMap<Integer, Order>();
			if (orderCache.containsKey(userId)) {
				cUserOrders = orderCache.get(userId);
			}
			cUserOrders.remove(orderId);
			orderCache.put(userId, cUserOrders);
			oCache.setOrders(orderCache);
			oCache.saveOrders();
		} else {
			// actively perform local caching
			oCache.loadOrders();
			Map<String, Map<Integer, Order>> orderCache = oCache.getOrders();

			String userId = HomeApp.getInstance().getLoginUserId();
			Map<Integer, Order> cUserOrders = new HashMap<Integer, Order>();
			if (orderCache.containsKey(userId)) {
				cUserOrders = orderCache.get(userId);
				if (cUserOrders.containsKey(orderId)) {
					order.setOrderNo(cUserOrders.get(orderId).getOrderNo());
				}
			}
			cUserOrders.put(orderId, order);
			orderCache.put(userId, cUserOrders);
			oCache.setOrders(orderCache);
			oCache.saveOrders();
			
			activity.order = order;
			activity.uiHandler.sendEmptyMessage(2);
		}
	}

}
