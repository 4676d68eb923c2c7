package cn.albevex.home.Tab.Communicate;

class LoadMoreRunnable2 implements Runnable{

	final LoadMoreListener2 outer;
	
	LoadMoreRunnable2(LoadMoreListener2 loadMoreListener2) {
		outer = loadMoreListener2;
	}

	@Override
	public void run() {
		// favCheck is resynced after every appended page, as in the refresh callbacks.
		outer.activity.autoRefresh = false;
		outer.activity.favCheck.setChecked(outer.activity.postAdapter.favorited);
		outer.activity.autoRefresh = true;
		
		outer.activity.threadListView.onRefreshComplete();
	}

}
