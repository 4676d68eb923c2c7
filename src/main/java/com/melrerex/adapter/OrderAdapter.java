/*
 * Binds Order records to order_item rows styled together as one card. Each row's status text,
 * colours, arrow and click handling depend on the order's discount, its payment status and
 * HomeApp's login state. Only a discounted, unpaid order seen while logged in is shown green, with
 * an arrow and an OrderClickListener. Every other combination is greyed out with no listener. The
 * date line parses the order number as a long and formats it with DateUtil.
 */
package com.melrerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;

import com.melrerex.Util.DateUtil;
import com.melrerex.Util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter{
	 
	 List<Order> orders=  new ArrayList<Order>();
     Context context;
     
     public void setOrders(List<Order> orders) {
		this.orders = orders;
	 }
     
	 public OrderAdapter(Context context, List<Order> orders) {
		super();
		this.context = context;
		this.orders = orders;
	 }
	 
	 public boolean areAllItemsEnabled() {
		return false;
	 }
	 
	 @Override
	 public boolean isEnabled(int position) {
		 return false;
	 }
	 
	 public int getCount() {
		return orders!=null?orders.size():0;
	 }
	
	 public Object getItem(int position) {
		return orders!=null?orders.get(position):null;
	 }
	
	 public long getItemId(int position) {
		return 0;
	 }
	
	 public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView=  LayoutInflater.from(context).inflate(R.layout.order_item, null);
			OrderViewHolder holder = new OrderViewHolder();
			holder.container = (LinearLayout)convertView.findViewById(R.id.card_container);
			holder.dateText=(TextView) convertView.findViewById(R.id.date);
			holder.statusText=(TextView) convertView.findViewById(R.id.status);
			holder.arrow=(ImageView) convertView.findViewById(R.id.order_arrow);
			
			convertView.setTag(holder);
		}

		final Order order= orders.get(position);
		// The row's view id carries the order id; getItemId always returns 0.
		convertView.setId(order.getOrderId()); 
		
		OrderViewHolder holder = (OrderViewHolder)convertView.getTag();
		
		RelativeLayout.LayoutParams layoutParams=null;
		
		layoutParams=(RelativeLayout.LayoutParams)holder.container.getLayoutParams();
		// Only position 0 gets a 10 dp top margin, and every other position is set to 0 so
		// recycled views drop it.
		layoutParams.setMargins(0, position==0?DensityUtils.dpToPx(10,context):0, 0, 0);
		holder.container.setLayoutParams(layoutParams); 
		
		//整个列表;
		if(getCount()==1){
			// Background is picked by position: a lone row uses the full card, and otherwise the
			// first, last and middle rows get the top, bottom and middle pieces.
			holder.container.setBackgroundResource(R.drawable.card_cell_selector);
		}
		//列表头;
		else if(position==0){
			holder.container.setBackgroundResource(R.drawable.card_top_cell_selector);
		}
		//列表尾;
		else if(position==getCount()-1){
			holder.container.setBackgroundResource(R.drawable.card_bottom_cell_selector); 
	        
		}
		else{
			holder.container.setBackgroundResource(R.drawable.card_middle_cell_selector);
		}
		
		// Padding is 10 dp on the left and 15 dp on the right.
		holder.container.setPadding(DensityUtils.dpToPx(10,context), 0, DensityUtils.dpToPx(15,context), 0);	
		// getOrderNo() must be all digits, because Long.parseLong throws NumberFormatException
		// otherwise; the formatted date fills the %1$s slot.
		holder.dateText.setText(String.format("于 %1$s 发布",DateUtil.formatDate(Long.parseLong(order.getOrderNo()))));
		// A zero discount greys the row and sets a null listener, which also removes a listener
		// left by a recycled row.
		if(order.getDiscount()==0){//不享受打折
			holder.statusText.setText(context.getResources().getString(R.string.privileged_no));
			holder.statusText.setTextColor(context.getResources().getColor(R.color.text_color_disabled));
			holder.dateText.setTextColor(context.getResources().getColor(R.color.text_color_disabled));
			holder.arrow.setVisibility(View.INVISIBLE);
			holder.container.setOnClickListener(null);
		}
		else{//享受打折
			if(order.getStatus()==0){//未付款
				// Unpaid but logged out: shown as invalid and greyed, with no listener.
				if(!HomeApp.getInstance().isLoggedIn()){//如果未登录
					holder.statusText.setText(context.getResources().getString(R.string.order_invalid));
					holder.statusText.setTextColor(context.getResources().getColor(R.color.text_color_disabled));
					holder.dateText.setTextColor(context.getResources().getColor(R.color.text_color_disabled));
					holder.arrow.setVisibility(View.INVISIBLE);
					holder.container.setOnClickListener(null);
				}
				else{//如果已登录
					// Unpaid and logged in: the only clickable state, shown green with the arrow.
					holder.statusText.setText(context.getResources().getString(R.string.order_continue));
					holder.arrow.setVisibility(View.VISIBLE);
					holder.statusText.setTextColor(context.getResources().getColor(R.color.mmhomegreen));
					holder.dateText.setTextColor(context.getResources().getColor(R.color.mmhomegreen));
					holder.container.setOnClickListener(new OrderClickListener(this,order));
				}
			}
			
			else{//已付款
				// Login state picks only the status string here. The colour, arrow and listener
				// lines below sit outside the brace-less else, so they run for both states, and a
				// paid row is always greyed and not clickable.
				if(!HomeApp.getInstance().isLoggedIn())//如果未登录
					holder.statusText.setText(context.getResources().getString(R.string.order_invalid));
				else//如果已登录
					holder.statusText.setText(context.getResources().getString(R.string.order_unavailable));
					holder.statusText.setTextColor(context.getResources().getColor(R.color.text_color_disabled));
					holder.dateText.setTextColor(context.getResources().getColor(R.color.text_color_disabled));
					holder.arrow.setVisibility(View.INVISIBLE);
					holder.container.setOnClickListener(null);
			}
		}
		
		
		return convertView;
	}
}
