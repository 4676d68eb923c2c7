/*
 * Runs when a collect tip popup closes and finishes SingleCaseActivity only after a successful
 * cancel-collect on a page opened from a tip. It checks that the request succeeded, that the box
 * is now unchecked and that fromTip is set.
 */
package cn.albevex.home.Tab.Cases;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final SingleCaseActivity activity;

	private final boolean finishOnDismiss;

	PopupDismissListener(SingleCaseActivity activity, boolean finishOnDismiss) {
		this.activity = activity;
		this.finishOnDismiss = finishOnDismiss;
	}

	@Override
	public void onDismiss() {
		if(finishOnDismiss && !activity.collectCheckBox.isChecked() && activity.fromTip){
			activity.finish();
		}
	}
}
