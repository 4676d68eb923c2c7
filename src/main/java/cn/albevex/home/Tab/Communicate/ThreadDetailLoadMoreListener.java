/*
 * Asks the adapter for the page after currentPage when the post list wants more. While a load is
 * running, the call is only logged and dropped.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;

import com.melrerex.widget.OnLoadMoreListener;

class ThreadDetailLoadMoreListener implements OnLoadMoreListener{

	final ThreadDetailActivity activity;
	
	ThreadDetailLoadMoreListener(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (!activity.postAdapter.loading) {
			// A null site falls back to the city's default site.
			activity.postAdapter.loadPosts(activity.postAdapter.currentPage + 1, (activity.site == null) ? activity.defaultSite 
								: activity.site, activity.threadTid, activity.orderBy, 2, new ThreadDetailLoadMoreRunnable(this));
		}
		else {
			Log.i("onLoadMore", "存在进行中的加载任务，本次加载无效");
		}
	}

}
