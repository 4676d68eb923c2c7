/*
 * Final step of a pull-to-refresh: syncs the favourite checkbox and ends the refresh animation,
 * without starting polling.
 */
package cn.albevex.home.Tab.Communicate;

class ThreadRefreshRunnable implements Runnable{

	final ThreadRefreshListener outer;
	
	ThreadRefreshRunnable(ThreadRefreshListener threadRefreshListener) {
		outer = threadRefreshListener;
	}

	@Override
	public void run() {
		// autoRefresh is cleared around the checkbox update and always ends true.
		outer.activity.autoRefresh = false;
		outer.activity.favCheck.setChecked(outer.activity.postAdapter.favorited);
		outer.activity.autoRefresh = true;
		
		outer.activity.threadListView.onRefreshComplete();
	}

}
