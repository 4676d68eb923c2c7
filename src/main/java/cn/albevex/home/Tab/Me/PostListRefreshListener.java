package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnRefreshListener;

class PostListRefreshListener implements OnRefreshListener {

	final PostListActivity activity;
	
	PostListRefreshListener(PostListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// A pull while a request runs is dropped; firstLoad true makes message 2 reload from page 1.
		if (!activity.refreshing) {
			activity.refreshing = true;
			activity.firstLoad = true;
			activity.handler.sendEmptyMessage(2);
		}
	}

}
