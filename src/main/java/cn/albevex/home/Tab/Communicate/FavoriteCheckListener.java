package cn.albevex.home.Tab.Communicate;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Me.LoginActivity;

/**
 * Handles the favourite checkbox. While autoRefresh is false, changes made by code are ignored.
 */
class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ThreadDetailActivity activity;
	/**
	 * The box's state before the user's last change, used to undo it.
	 */
	boolean wasChecked;

	FavoriteCheckListener(ThreadDetailActivity activity) {
		this.activity = activity;
		this.wasChecked = activity.favCheck.isChecked();
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// A change the user makes flips the box, so its state before the change is the other one.
		if (this.activity.autoRefresh)
			this.wasChecked = !isChecked;
		if (!HomeApp.getInstance().isLoggedIn() && this.activity.autoRefresh) {
			// restore the box without reacting to the change
			this.activity.autoRefresh = false;
			this.activity.favCheck.setChecked(this.wasChecked);
			this.activity.autoRefresh = true;
			// A logged-out user is sent to login instead of sending any request.
			Intent intent = new Intent(this.activity, LoginActivity.class);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(2130968585, 2130968586);
		} else if ((isChecked) && (this.activity.autoRefresh)) {
			ForumRequests.addFavoriteCity(this.activity, this.activity.threadTid,
					this.activity.site == null ? this.activity.defaultSite : this.activity.site,
					new FavoriteAddHandler(this));
		} else if ((!isChecked) && (this.activity.autoRefresh)) {
			// Unchecking with no site reloads the thread directly. With a site the user must
			// confirm first.
			if (this.activity.site == null) {
				this.activity.loadThread(this.wasChecked);
			} else {
				new AlertDialog.Builder(this.activity).setMessage("是否取消收藏\n该收藏将消失").setOnCancelListener(new FavoriteCancelListener(this)).setPositiveButton("是", new ConfirmUnfavoriteListener(this)).setNegativeButton("否", new CancelUnfavoriteListener(this)).create().show();
			}
		}
	}
}
