/*
 * Finishes the detail page when a success tip closes with the button unselected, as after a
 * cancel, but only if the page was opened with the tip flag.
 */
package cn.albevex.home.Tab.Companies;

import android.widget.PopupWindow;

class TipDismissListener implements PopupWindow.OnDismissListener{
	final CompanyDetailActivity activity;
	private final boolean tipAllowed;

	TipDismissListener(CompanyDetailActivity activity, boolean tipAllowed) {
		this.activity = activity;
		this.tipAllowed = tipAllowed;
	}

	@Override
	public void onDismiss() {
		if(!activity.collectButton.isSelected() && tipAllowed && activity.showTip){
			activity.finish();
		}
	}
}
