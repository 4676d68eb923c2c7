/*
 * Receives the result of adding the thread to favorites, a request FavoriteCheckListener starts
 * when the box is checked. On error the box goes back to its state before the user's change. On
 * success it stays checked, the popup shows success, and two broadcasts announce the new count and
 * the added item. Box updates run with autoRefresh off, so they start no new request.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;

class FavoriteAddHandler implements CollectCallback {
	final FavoriteCheckListener listener;

	FavoriteAddHandler(FavoriteCheckListener listener) {
		this.listener = listener;
	}

	@Override
	public void onError(String message) {
		this.listener.activity.autoRefresh = false;
		this.listener.activity.favCheck.setChecked(this.listener.wasChecked);
		this.listener.activity.autoRefresh = true;
		this.listener.activity.showFavPopup(false);
	}

	@Override
	public void onSuccess(int sequence) {
		this.listener.activity.autoRefresh = false;
		this.listener.activity.favCheck.setChecked(true);
		this.listener.activity.autoRefresh = true;
		this.listener.activity.showFavPopup(true);
		this.listener.activity.sendBroadcast(new Intent("cn.albevex.home.count_change"));
		Intent intent = new Intent("cn.albevex.home.add_collect");
		intent.putExtra("type", 3);
		this.listener.activity.sendBroadcast(intent);
	}
}
