/*
 * Receives a page of posts for PostListActivity. A first load replaces the user's cached list with
 * this page, clears the shown posts and resets page to 1; a later page advances page even when
 * empty. Both append the posts, request message 3, end the indicators and show a tip when the page
 * is empty.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.Post;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

import java.util.List;
import java.util.Map;

class PostListCallback implements Callback {

	final PostListActivity activity;
	
	PostListCallback(PostListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEmpty() {
		// 隐藏下拉刷新加载框
		activity.listView.onRefreshComplete();
		activity.refreshing = false;
		// 隐藏列表加载框
		activity.listView.removeFooterView(activity.loadingView);
		
		activity.showTip(R.string.postlist_tip_no_more);
	}

	@Override
	public void onResult(Object result) {
		List<Post> postList = (List<Post>) result;

		if (activity.firstLoad) {
			// Saves without calling loadPosts first, so it writes whatever map postCache holds now
			// plus this user's list.
			Map<String, List<Post>> cache = activity.postCache.getPosts();
			cache.put(HomeApp.getInstance().getLoginUserId(), postList);
			activity.posts.clear();

			activity.postCache.setPosts(cache);
			activity.postCache.savePosts();

			activity.page = 1;
		} else {
			activity.page++;
		}

		// 处理数据
		activity.posts.addAll(postList);
		// 刷新列表
		activity.handler.sendEmptyMessage(3);
		// 隐藏下拉刷新加载框
		activity.listView.onRefreshComplete();
		activity.refreshing = false;
		// 隐藏列表加载框
		activity.listView.removeFooterView(activity.loadingView);
		
		if (postList.size() == 0) {
			if (activity.firstLoad)
				activity.showTip(R.string.postlist_tip_no_post);
			else
				activity.showTip(R.string.postlist_tip_more);
		}
	}

}
