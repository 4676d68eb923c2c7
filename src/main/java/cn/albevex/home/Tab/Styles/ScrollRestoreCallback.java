/*
 * When the style gallery reports that it is idle, moves the title gallery to the last recorded
 * selectedIndex and so applies selections skipped during scrolling.
 */
package cn.albevex.home.Tab.Styles;

import cn.albevex.home.Tab.Styles.view.OnScrollIdleListener;

class ScrollRestoreCallback implements OnScrollIdleListener {

	final StylesTabActivity activity;
	
	ScrollRestoreCallback(StylesTabActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onIdle() {
		activity.titleGallery.setSelection(activity.selectedIndex);
	}

}
