/*
 * Dispatches OrderListActivity's messages. Message 1 loads orders from the cache, and message 3
 * rebuilds the adapter. Message 2 fetches a page of orders from the server for a logged-in user;
 * otherwise it refreshes status-0 orders one by one. Single-order results go to refreshCallback,
 * pages to requestCallback.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.OrderDetailTask;
import cn.albevex.home.task.OrderListTask;

class OrderListHandler extends Handler {

	final OrderListActivity activity;
	
	OrderListHandler(OrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadOrdersFromCache();
			break;
		case 2:
			if (!HomeApp.getInstance().isLoggedIn()) {
				// refreshing is cleared at once, so a pull is accepted again while these detail
				// requests run.
				activity.refreshing = false;
				
				if (activity.firstLoad && activity.orders.size() > 0) {
					for (Order o : activity.orders) {
						// Each status-0 order gets its own detail request. Any other order ends
						// the indicators at once, even while earlier requests are still running.
						if (o.getStatus() == 0) {
							activity.pageRequest = new OrderDetailTask(activity, false);
							activity.pageRequest.setCallback(activity.refreshCallback);
							activity.pageRequest.execute(HomeApp.getInstance().getLoginUserHash(), o.getOrderId());
						} else {
							// hide refresh loading
							activity.listView.onRefreshComplete();
							// hide hint
							activity.listView.removeFooterView(activity.loadingView);
						}
					}
				} else {
					// hide refresh loading
					activity.listView.onRefreshComplete();
					// hide hint
					activity.listView.removeFooterView(activity.loadingView);
				}
			} else {
				activity.refreshing = true;
				
				activity.orderRequest = new OrderListTask(activity, activity.isLoading);
				activity.orderRequest.setCallback(activity.requestCallback);
				// firstLoad true marks a pull-to-refresh, which restarts at page 1; otherwise page +
				// 1 is requested, 10 orders per page.
				activity.orderRequest.execute(HomeApp.getInstance().getLoginUserHash(), (activity.firstLoad ? 1 : activity.page + 1), 10);
			}
			break;
		case 3:
			activity.refreshAdapter();
			break;
		}
	}

}
