/*
 * Syncs the favorite box with postAdapter.favorited, with autoRefresh off so no request starts. It
 * then restores the list position and ends the pull-to-refresh.
 */
package cn.albevex.home.Tab.Communicate;

class RestoreSelectionRunnable implements Runnable {
	final ThreadDetailActivity activity;
	private final int position;

	RestoreSelectionRunnable(ThreadDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void run() {
		this.activity.autoRefresh = false;
		this.activity.favCheck.setChecked(this.activity.postAdapter.favorited);
		this.activity.autoRefresh = true;
		this.activity.threadListView.setSelection(this.position);
		this.activity.threadListView.onRefreshComplete();
	}
}
