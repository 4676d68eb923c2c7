/*
 * Runs when the unfavorite dialog is cancelled without a button being chosen. Like the negative
 * button, it re-checks the box with autoRefresh off.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.DialogInterface;

class FavoriteCancelListener implements DialogInterface.OnCancelListener {
	final FavoriteCheckListener listener;

	FavoriteCancelListener(FavoriteCheckListener listener) {
		this.listener = listener;
	}

	public void onCancel(DialogInterface dialog) {
		this.listener.activity.autoRefresh = false;
		this.listener.activity.favCheck.setChecked(true);
		this.listener.activity.autoRefresh = true;
	}
}
