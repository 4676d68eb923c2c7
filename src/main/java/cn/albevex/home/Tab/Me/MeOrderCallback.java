/*
 * Applies one fetched order to the per-user order cache file for MeTabActivity. A status of -2
 * drops the order from the logged-in user's map and makes the activity load its latest order. Any
 * other status stores the order and shows it. Each branch reloads the cache from file first, so
 * the save writes back the current file contents plus this one change.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;

import java.util.HashMap;
import java.util.Map;

class MeOrderCallback implements Callback {

	final MeTabActivity activity;
	
	MeOrderCallback(MeTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEmpty() {
		Log.v("orderdetail", "orderdetail_error");
	}

	@Override
	public void onResult(Object result) {
		Order order = (Order) result;
		
		int orderId = order.getOrderId();
		
		OrderCache oCache = new OrderCache(activity);
		if (order.getStatus() == -2) {

			// actively perform local caching
			oCache.loadOrders();
			Map<String, Map<Integer, Order>> orderCache = oCache.getOrders();

			String userId = HomeApp.getInstance().getLoginUserId();
			// Starts empty so a user with no cache entry still gets a map to write back under
			// their id.
			Map<Integer, Order> cUserOrders = new HashMap<Integer, Order>();
			if (orderCache.containsKey(userId)) {
				cUserOrders = orderCache.get(userId);
			}
			cUserOrders.remove(orderId);
			orderCache.put(userId, cUserOrders);
			oCache.setOrders(orderCache);
			oCache.saveOrders();
			
			activity.loadLatestOrder();
		} else {
			// actively perform local caching
			oCache.loadOrders();
			Map<String, Map<Integer, Order>> orderCache = oCache.getOrders();

			String userId = HomeApp.getInstance().getLoginUserId();
			Map<Integer, Order> cUserOrders = new HashMap<Integer, Order>();
			if (orderCache.containsKey(userId)) {
				cUserOrders = orderCache.get(userId);
				if (cUserOrders.containsKey(orderId)) {
					// The cached copy's order number overrides the fetched one's; with no cached
					// copy the fetched value stays.
					order.setOrderNo(cUserOrders.get(orderId).getOrderNo());
				}
			}
			cUserOrders.put(orderId, order);
			orderCache.put(userId, cUserOrders);
			oCache.setOrders(orderCache);
			oCache.saveOrders();
			
			activity.selectedOrder = order;
			activity.showOrder(activity.selectedOrder);
		}
	}

}
