/*
 * Handles the reply to placing an order: an empty result shows the failure tip. On success it
 * broadcasts count_change and clears the form, then adds the order to the cache (user id to order
 * id to order) and saves it. Finally it shows the order and the success tip.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;

import java.util.HashMap;
import java.util.Map;

class MeTabOrderCallback implements Callback {
    final MeTabActivity activity;


    MeTabOrderCallback(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onEmpty() {
        activity.showTipDialog(false);
    }

    @Override
    public void onResult(Object result) {
        Intent intent = new Intent("cn.albevex.home.count_change");
        activity.sendBroadcast(intent);
        activity.clearOrderForm();
        Order order = (Order) result;
        OrderCache cache = new OrderCache(activity);
        cache.loadOrders();
        Map<String, Map<Integer, Order>> orderMap = cache.getOrders();
        String userId = HomeApp.getInstance().getLoginUserId();
        Map<Integer, Order> userOrderMap = new HashMap();
        // The new order joins the user's cached orders (the only record of a guest's orders).
        if (orderMap.containsKey(userId)) {
            userOrderMap = (Map) orderMap.get(userId);
        }
        // Suppose the cache holds {"u1": {7: A}} and new order 9 arrives for u1; it then holds
        // {"u1": {7: A, 9: B}}. A user not yet present gets a fresh map with only the new order,
        // and an existing order id is overwritten.
        userOrderMap.put(order.getOrderId(), order);
        orderMap.put(userId, userOrderMap);
        cache.setOrders(orderMap);
        cache.saveOrders();
        // The field is set first, so the order shown and the activity's selected order are the
        // same object.
        activity.selectedOrder = order;
        activity.showOrder(activity.selectedOrder);
        activity.showTipDialog(true);
    }
}
