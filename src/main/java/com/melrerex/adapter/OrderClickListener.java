/*
 * Starts OrderDetailActivity through the owning adapter's context, passing the tapped row's order
 * as the "order" extra. Unlike the company listeners, it sets no transition animation.
 */
package com.melrerex.adapter;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.Data.Order;
import cn.albevex.home.Tab.Me.OrderDetailActivity;

class OrderClickListener implements View.OnClickListener{
    
	final OrderAdapter adapter;
    private final Order order;
    
	OrderClickListener(OrderAdapter adapter, Order order){
		this.adapter=adapter;
     	this.order=order;
    }
	 
	public void onClick(final View v) {
		Intent orderDetailIntent= new Intent(adapter.context, OrderDetailActivity.class);
		orderDetailIntent.putExtra("order",order);
		adapter.context.startActivity(orderDetailIntent);
	}
	
}
