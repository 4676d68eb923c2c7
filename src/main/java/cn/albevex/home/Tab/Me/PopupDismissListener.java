/*
 * Dismiss listener for a CollectListActivity popup; it does nothing when the popup closes.
 */
package cn.albevex.home.Tab.Me;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final CollectListActivity activity;
	PopupDismissListener(CollectListActivity activity) {
		super();
        this.activity = activity;
    }
	@Override
    public void onDismiss() {
    }
}
