/*
 * Handles the result of removing the thread from favorites for ThreadDetailActivity. Each outcome
 * sets favCheck with autoRefresh off, so the box's change listener does not react to it. On
 * success it also broadcasts the count change and the removed item, then shows the favorite popup.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;

class CancelFavoriteHandler implements UncollectCallback {
	final ThreadDetailActivity activity;
	private final boolean wasChecked;

	CancelFavoriteHandler(ThreadDetailActivity activity, boolean wasChecked) {
		this.activity = activity;
		this.wasChecked = wasChecked;
	}

	@Override
	public void onError(String message) {
		this.activity.autoRefresh = false;
		this.activity.favCheck.setChecked(this.wasChecked);
		this.activity.autoRefresh = true;
		this.activity.showFavPopup(false);
	}

	@Override
	public void onSuccess() {
		this.activity.autoRefresh = false;
		this.activity.favCheck.setChecked(false);
		this.activity.autoRefresh = true;
		this.activity.sendBroadcast(new Intent("cn.albevex.home.count_change"));
		Intent intent = new Intent("cn.albevex.home.cancel_collect");
		intent.putExtra("type", 3);
		intent.putExtra("collect_id", (int) this.activity.threadTid);
		this.activity.sendBroadcast(intent);
		this.activity.showFavPopup(true);
	}
}
