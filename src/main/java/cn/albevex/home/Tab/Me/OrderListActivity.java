/*
 * Shows the logged-in user's orders in a pull-to-refresh list, filled first from a local cache and
 * kept current through a broadcast receiver. initViews builds the list and its adapter over the
 * shared orders list, and registers the receiver that onDestroy unregisters. loadOrdersFromCache
 * appends cached orders, sorts them and posts message 3 to the handler, and refreshAdapter pushes
 * the list into the adapter. Paging, refresh and load-more state sits in package-private fields,
 * so the handler, listeners and callbacks built with this activity can reach it.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.Order;
import cn.albevex.home.HomeApp;
import cn.albevex.home.OnOrderStatusReceiver;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.OrderDetailTask;
import cn.albevex.home.task.OrderListTask;

import com.melrerex.Util.ItemComparator;
import com.melrerex.adapter.OrderAdapter;
import com.melrerex.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends ActivityController implements View.OnClickListener {

	/**
	 * 标题View
	 */
	private TextView titleView;

	/**
	 * 返回按钮
	 */
	private ImageButton backButton;

	/**
	 * Requests and paging flags are package-private so the helper classes in this package can read
	 * and change them; page starts at 1.
	 */
	OrderListTask orderRequest;
	OrderDetailTask pageRequest;
	PullToRefreshListView listView;
	int page = 1;
	boolean refreshing;
	boolean firstLoad = true;
	boolean isLoading = false;

	View loadingView;
	/**
	 * This is the list handed to the adapter in initViews, and cache loading appends to this same
	 * object, so the adapter shows the new entries once refreshAdapter notifies it.
	 */
	List<Order> orders = new ArrayList<Order>();
	OrderAdapter adapter;
	private OnOrderStatusReceiver statusReceiver;

	/**
	 * Each helper receives this activity at construction, which is how it reaches the activity's
	 * fields and methods.
	 */
	Handler handler = new OrderListHandler(this);
	Callback requestCallback = new OrderListLoadCallback(this);
	Callback refreshCallback = new OrderChangeCallback(this);
	OrderCache orderCache;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.topbar_title);
		titleView.setText(getResources().getString(R.string.activity_me_orderlist));
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingView = inflater.inflate(R.layout.loading_layout, null, false);
		listView = (PullToRefreshListView) findViewById(R.id.poster_list);
		listView.setOnRefreshListener(new OrderListRefreshListener(this));
		listView.setOnLoadMoreListener(new OrderListLoadMoreListener(this));
		adapter = new OrderAdapter(this, orders);
		listView.setAdapter(adapter);

		// The receiver listens only for the order-status-change action. It is registered once per
		// onCreate and must stay paired with the unregisterReceiver call in onDestroy, or the
		// activity leaks it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.albevex.home.order_status_change");
		statusReceiver = new OnOrderStatusReceiver(new OrderStatusReceiver(this));
		registerReceiver(statusReceiver, filter);
	}

	/**
	 * A fresh OrderCache is created and loaded on each call. The cache maps a user id to a map of
	 * order id to order, and only the logged-in user's entry is used; if that user has no entry,
	 * the list is left unchanged and no message is sent.
	 */
	final void loadOrdersFromCache() {
		orderCache = new OrderCache(this);
		orderCache.loadOrders();
		Map<String, Map<Integer, Order>> maps = orderCache.getOrders();
		String loginUserId = HomeApp.getInstance().getLoginUserId();
		if (maps.containsKey(loginUserId)) {
			Map<Integer, Order> userOrders = maps.get(loginUserId);
			// Entries are appended without clearing orders first. The map's iteration order does
			// not matter because the list is sorted right after.
			for (int id : userOrders.keySet()) {
				orders.add(userOrders.get(id));
			}
			Collections.sort(orders, new ItemComparator());
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * setOrders comes before notifyDataSetChanged so the redraw uses the current list.
	 */
	final void refreshAdapter() {
		adapter.setOrders(orders);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_list);

		// Message 1 is queued before initViews and message 2 after it; the handler decides what
		// each code does.
		handler.sendEmptyMessage(1);
		initViews();
		handler.sendEmptyMessage(2);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(statusReceiver);
	}
}
