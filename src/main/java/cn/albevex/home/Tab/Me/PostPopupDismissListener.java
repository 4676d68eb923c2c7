/*
 * Dismiss listener for a popup in PostListActivity; closing the popup triggers no action.
 */
package cn.albevex.home.Tab.Me;

import android.widget.PopupWindow;

class PostPopupDismissListener implements PopupWindow.OnDismissListener {
	final PostListActivity activity;
	
	PostPopupDismissListener(PostListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
	}

}
