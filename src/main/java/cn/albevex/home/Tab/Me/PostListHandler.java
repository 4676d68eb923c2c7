/*
 * Dispatches PostListActivity's messages. Message 1 loads posts from the cache, message 2 requests
 * a page of 20 posts for the user and city site, and message 3 refreshes the adapter.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.PostListTask;

class PostListHandler extends Handler {

	final PostListActivity activity;
	
	PostListHandler(PostListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.loadPostsFromCache();
			break;
		case 2:
			activity.postRequest = new PostListTask(activity, activity.isRefreshing);
			activity.postRequest.setCallback(activity.requestCallback);
			String site = HomeApp.getInstance().getCitySite();
			// firstLoad asks for page 1; otherwise the page after the last loaded one is
			// requested, so page 3 follows page 2.
			activity.postRequest.execute(HomeApp.getInstance().getLoginUserId(), site, (activity.firstLoad ? 1
							: activity.page + 1), 20);
			break;
		case 3:
			activity.refreshAdapter();
			break;
		}
	}

}
