/*
 * Runs after a next-page load: it syncs the favourite box with the adapter's favorited flag, then
 * ends the list's refresh state.
 */
package cn.albevex.home.Tab.Communicate;

class ThreadDetailLoadMoreRunnable implements Runnable{

	final ThreadDetailLoadMoreListener outer;
	
	ThreadDetailLoadMoreRunnable(ThreadDetailLoadMoreListener threadDetailLoadMoreListener) {
		outer = threadDetailLoadMoreListener;
	}

	@Override
	public void run() {
		// autoRefresh is turned off around setChecked so that this change made by code sends no
		// collect request.
		outer.activity.autoRefresh = false;
		outer.activity.favCheck.setChecked(outer.activity.postAdapter.favorited);
		outer.activity.autoRefresh = true;
		
		outer.activity.threadListView.onRefreshComplete();
	}

}
