/*
 * Applies one order detail result to OrderListActivity's list and its order cache. A status of -2
 * removes the matching order from the list and from the logged-in user's cache entry, then
 * broadcasts a count-change intent. A status of 0 with discount 1 is stored as status 1 and keeps
 * the listed order number. After either case the adapter is refreshed and the refresh indicators
 * may be ended.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.util.Log;

import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;

import java.util.HashMap;
import java.util.Map;

class OrderChangeCallback implements Callback {

	final OrderListActivity activity;
	
	OrderChangeCallback(OrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEmpty() {
		Log.v("orderdetail", "orderdetail_error");
	}

	@Override
	public void onResult(Object result) {
		Order changedOrder = (Order) result;
		
		// change order status
		Order needRemoved = null;
		// Stays -1 unless an order is removed or replaced; -1 never equals the list size, so only
		// the other two tests can end the indicators.
		int index = -1;
		if (changedOrder.getStatus() == -2) {
			for (Order o : activity.orders) {
				if (o.getOrderId() == changedOrder.getOrderId()) {
					needRemoved = o; 
					break;
				}
			}
			
			if (needRemoved != null) {
				// The position is taken before removal. If the removed order was last, index now
				// equals the new size: with 3 orders the index is 2 and the size becomes 2.
				index = activity.orders.indexOf(needRemoved);
				activity.orders.remove(needRemoved);
				
				// actively perform local caching
				activity.orderCache.loadOrders();
				Map<String, Map<Integer, Order>> orderCache = activity.orderCache.getOrders();

				String userId = HomeApp.getInstance().getLoginUserId();
				Map<Integer, Order> cUserOrders = new HashMap<Integer, Order>();
				if (orderCache.containsKey(userId)) {
					cUserOrders = orderCache.get(userId);
				}
				// A user with no entry gets an empty map, so the remove does nothing and an empty
				// map is stored for that user.
				cUserOrders.remove(needRemoved.getOrderId());
				orderCache.put(userId, cUserOrders);
				activity.orderCache.setOrders(orderCache);
				activity.orderCache.saveOrders();
				
				Intent broadcast = new Intent("cn.albevex.home.count_change");
				activity.sendBroadcast(broadcast);
			}
			
		} else if (changedOrder.getDiscount() == 1
				&& changedOrder.getStatus() == 0) {
			changedOrder.setStatus(1);
			for (Order o : activity.orders) {
				if (o.getOrderId() == changedOrder.getOrderId()) {
					index = activity.orders.indexOf(o);
					// The number shown in the list is carried over to the new object before it
					// takes the old one's slot.
					changedOrder.setOrderNo(o.getOrderNo());
					activity.orders.set(index, changedOrder);
					
					// actively perform local caching
					activity.orderCache.loadOrders();
					Map<String, Map<Integer, Order>> orderCache = activity.orderCache.getOrders();

					String userId = HomeApp.getInstance().getLoginUserId();
					Map<Integer, Order> cUserOrders = new HashMap<Integer, Order>();
					if (orderCache.containsKey(userId)) {
						cUserOrders = orderCache.get(userId);
					}
					cUserOrders.put(changedOrder.getOrderId(), changedOrder);
					orderCache.put(userId, cUserOrders);
					activity.orderCache.setOrders(orderCache);
					activity.orderCache.saveOrders();
					break;
				}
			}
		}

		activity.adapter.setOrders(activity.orders);
		activity.listView.invalidateViews();
		// OrderListHandler sends one request per status-0 order, so the indicators end only when
		// the list is empty or this result belongs to the last listed order, or removed it.
		if (activity.orders.isEmpty() || index == activity.orders.size()
				|| changedOrder.getOrderId() == activity.orders.get(activity.orders.size() - 1).getOrderId()) {
			// hide refresh loading
			activity.listView.onRefreshComplete();
			// hide hint
			activity.listView.removeFooterView(activity.loadingView);
		}
	}

}
