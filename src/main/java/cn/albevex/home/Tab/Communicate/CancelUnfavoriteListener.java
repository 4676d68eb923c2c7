/*
 * Negative button of the unfavorite dialog: it re-checks the favorite box with autoRefresh off, so
 * this undo does not start another favorite request.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.DialogInterface;

class CancelUnfavoriteListener implements DialogInterface.OnClickListener {
	final FavoriteCheckListener listener;

	CancelUnfavoriteListener(FavoriteCheckListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.listener.activity.autoRefresh = false;
		this.listener.activity.favCheck.setChecked(true);
		this.listener.activity.autoRefresh = true;
	}
}
