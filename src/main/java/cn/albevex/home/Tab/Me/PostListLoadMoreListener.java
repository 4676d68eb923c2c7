package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnLoadMoreListener;

class PostListLoadMoreListener implements OnLoadMoreListener {

	final PostListActivity activity;
	
	PostListLoadMoreListener(PostListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore() {
		// Loads more only when the count less one reaches page times 20, e.g. page 1 needs at
		// least 21; firstLoad false makes message 2 ask for page + 1.
		if (activity.listView.getCount() - 1 >= activity.page * 20) {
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
