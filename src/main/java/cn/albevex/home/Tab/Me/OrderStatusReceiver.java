/*
 * Reacts to an order-status broadcast for OrderListActivity. The listed order with the same id is
 * set to status 1 and written into the user's cache entry, then the list is redrawn. An intent
 * without an order changes nothing. An order not in the list still causes the redraw.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;
import cn.albevex.home.callback.IntentActionCallback;

import java.util.HashMap;
import java.util.Map;

class OrderStatusReceiver implements IntentActionCallback {

	final OrderListActivity activity;
	
	OrderStatusReceiver(OrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void perform() {
	}

	@Override
	public void handleIntent(Intent intent) {
		Order order = (Order) intent.getSerializableExtra("order");
		if (order != null) {
			for (Order o: activity.orders) {
				if (o.getOrderId() == order.getOrderId()) {
					// change order status
					o.setStatus(1);
					// Uses activity.orderCache, which OrderListLoadCallback assigns on a first
					// load.
					activity.orderCache.loadOrders();
					Map<String, Map<Integer, Order>> orderCache = activity.orderCache.getOrders();

					String userId = HomeApp.getInstance().getLoginUserId();
					Map<Integer, Order> cUserOrders = new HashMap<Integer, Order>();
					if (orderCache.containsKey(userId)) {
						cUserOrders = orderCache.get(userId);
					}
					cUserOrders.put(o.getOrderId(), o);
					orderCache.put(userId, cUserOrders);
					activity.orderCache.setOrders(orderCache);
					activity.orderCache.saveOrders();
					break;
				}
			}
			activity.listView.invalidateViews();
		}
	}

}
