/*
 * Dismiss listener passed to the styles tab's tip popup; onDismiss takes no action.
 */
package cn.albevex.home.Tab.Styles;

import android.widget.PopupWindow.OnDismissListener;

class PopupDismissListener implements OnDismissListener {
	final StylesTabActivity activity;

	PopupDismissListener(StylesTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {

	}
}
