package cn.albevex.home.Tab.Communicate;

class RestoreSelectionRunnable implements Runnable {
	final ThreadDetailActivity activity;
	private final int position;

	RestoreSelectionRunnable(ThreadDetailActivity paramThreadDetailActivity, int paramInt) {
		this.activity = paramThreadDetailActivity;
		this.position = paramInt;
	}

	/**
	 * Sets the box to the loaded favourite state without triggering its listener. It then restores
	 * the list position and ends the refresh.
	 */
	public void run() {
		this.activity.autoRefresh = false;
		this.activity.favCheck.setChecked(this.activity.postAdapter.favorited);
		this.activity.autoRefresh = true;
		this.activity.threadListView.setSelection(this.position);
		this.activity.threadListView.onRefreshComplete();
	}
}
