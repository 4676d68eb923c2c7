/*
 * Pull-to-refresh handler for the thread detail list. It reloads page 1 with the current orderBy,
 * so the ordering stays as it was.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.OnRefreshListener;

class ThreadRefreshListener implements OnRefreshListener{

	final ThreadDetailActivity activity;
	
	ThreadRefreshListener(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.postAdapter.loadPosts(1, (activity.site == null) ? activity.defaultSite
										: activity.site, 
						activity.threadTid, activity.orderBy, 1, new ThreadRefreshRunnable(this));
	}

}
