package cn.albevex.home.Tab.Communicate;

import android.content.DialogInterface;

class CancelUnfavoriteListener implements DialogInterface.OnClickListener {
	final FavoriteCheckListener listener;

	CancelUnfavoriteListener(FavoriteCheckListener paramFavoriteCheckListener) {
		this.listener = paramFavoriteCheckListener;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// "No" re-checks the box with autoRefresh off, so the listener sends no request.
		this.listener.activity.autoRefresh = false;
		this.listener.activity.favCheck.setChecked(true);
		this.listener.activity.autoRefresh = true;
	}
}
