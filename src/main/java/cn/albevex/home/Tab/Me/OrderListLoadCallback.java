/*
 * Receives a page of orders for OrderListActivity. On a first load, the user's cache entry is
 * replaced by exactly this page, and the list and page count restart. Later pages append, and page
 * advances only when the page is non-empty. Both paths sort the list with ItemComparator, request
 * message 3 and end the refresh indicators and the refreshing flag.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;
import com.melrerex.Util.ItemComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderListLoadCallback implements Callback {

	final OrderListActivity activity;
	
	OrderListLoadCallback(OrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEmpty() {
		// hide refresh loading
		activity.listView.onRefreshComplete();
		activity.refreshing = false;
		
		activity.listView.removeFooterView(activity.loadingView);
		
		Log.v("orderlist", "orderlist_error");
	}

	@Override
	public void onResult(Object result) {
		List<Order> orderList = (List<Order>) result;
		
		if (activity.firstLoad) {
			activity.orderCache = new OrderCache(activity);
			activity.orderCache.loadOrders();
			Map<String, Map<Integer, Order>> orderCache = activity.orderCache.getOrders();
			
			String userId = HomeApp.getInstance().getLoginUserId();
			Map<Integer, Order> cUserOrders = new HashMap<Integer, Order>();
			// Only this first page is cached, so orders from later pages are not written to the
			// file here.
			for (Order o : orderList) {
				cUserOrders.put(o.getOrderId(), o);
			}
			orderCache.put(userId, cUserOrders);
			activity.orders.clear();
			
			activity.orderCache.setOrders(orderCache);
			activity.orderCache.saveOrders();
			
			activity.page = 1;
		} else if (orderList.size() > 0) {
			activity.page++;
		}
		
		// add data to container
		activity.orders.addAll(orderList);
		Collections.sort(activity.orders, new ItemComparator());
		// refresh view
		activity.handler.sendEmptyMessage(3);
		// hide refresh loading
		activity.listView.onRefreshComplete();
		activity.refreshing = false;
		// hide hint
		activity.listView.removeFooterView(activity.loadingView);
	}

}
