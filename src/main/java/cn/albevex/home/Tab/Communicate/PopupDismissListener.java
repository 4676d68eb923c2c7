/*
 * When the favorite popup closes, this finishes ThreadDetailActivity only if the listener was
 * created with finishOnDismiss, the box is unchecked and a site is set.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ThreadDetailActivity activity;
	private final boolean finishOnDismiss;

	PopupDismissListener(ThreadDetailActivity activity, boolean finishOnDismiss) {
		this.activity = activity;
		this.finishOnDismiss = finishOnDismiss;
	}

	public void onDismiss() {
		if ((this.finishOnDismiss) && (!this.activity.favCheck.isChecked())
				&& (this.activity.site != null))
			this.activity.finish();
	}
}
