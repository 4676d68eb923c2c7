package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnLoadMoreListener;

class OrderListLoadMoreListener implements OnLoadMoreListener {

	final OrderListActivity activity;
	
	OrderListLoadMoreListener(OrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		// Loads more only when the count less one reaches page times 10, e.g. page 2 needs at
		// least 21; firstLoad false makes message 2 ask for page + 1.
		if (activity.listView.getCount() - 1 >= activity.page * 10) {
			if (!activity.refreshing) {
				activity.refreshing = true;
				
				if (activity.listView.getFooterViewsCount() == 0) {
					activity.listView.addFooterView(activity.loadingView);
				}
				activity.firstLoad = false;
				activity.handler.sendEmptyMessage(2);
			}
		}
	}

}
