/*
 * Handles OrderDetailActivity's messages. Message 1 starts an OrderDetailTask for the current
 * order with the user hash and reports to orderListener; message 2 shows the order details.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.OrderDetailTask;

class OrderDetailHandler extends Handler {

	final OrderDetailActivity activity;
	
	OrderDetailHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.orderLoadTask = new OrderDetailTask(activity, true);
			activity.orderLoadTask.setCallback(activity.orderListener);
			// Needs activity.order to be set, since its id is read here.
			activity.orderLoadTask.execute(HomeApp.getInstance().getLoginUserHash(), activity.order.getOrderId());
			break;
		case 2:
			activity.showOrderDetail();
			break;
		}
	}

}
