package cn.albevex.home.Tab.Communicate;

class RefreshRunnable implements Runnable{

	final RefreshClickListener outer;
	
	RefreshRunnable(RefreshClickListener refreshClickListener) {
		outer = refreshClickListener;
	}

	@Override
	public void run() {
		// autoRefresh stays false only while favCheck is set from postAdapter.favorited, then it
		// is restored.
		outer.activity.autoRefresh = false;
		outer.activity.favCheck.setChecked(outer.activity.postAdapter.favorited);
		outer.activity.autoRefresh = true;
		
		outer.activity.threadListView.onRefreshComplete();
		outer.activity.favCheck.setEnabled(true);
		
		if (outer.activity.refreshTimer != null){
			// Polling starts 5 s after this load and repeats every 10 s, but only while
			// refreshTimer still exists. The poll of an earlier load is cancelled first.
			if (outer.activity.pollTask != null) {
				outer.activity.pollTask.cancel();
			}
			outer.activity.pollTask = new PollTimerTask(this);
			outer.activity.refreshTimer.schedule(outer.activity.pollTask, 5000L, 10000L);
		}
	}

}
