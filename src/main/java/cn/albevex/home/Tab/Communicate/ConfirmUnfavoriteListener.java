/*
 * Positive button of the unfavorite confirmation dialog: it calls the activity's loadThread with
 * the state the box had before the user's change.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.DialogInterface;

class ConfirmUnfavoriteListener implements DialogInterface.OnClickListener {
	final FavoriteCheckListener listener;

	ConfirmUnfavoriteListener(FavoriteCheckListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.listener.activity.loadThread(this.listener.wasChecked);
	}
}
