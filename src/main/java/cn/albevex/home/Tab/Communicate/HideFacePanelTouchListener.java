/*
 * Touch hook for the editor that hides the emoji panel when it is showing.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.MotionEvent;
import android.view.View;

class HideFacePanelTouchListener implements View.OnTouchListener{

	final ThreadEditorActivity activity;
	
	HideFacePanelTouchListener(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.emojiPanel.getVisibility() == View.VISIBLE) {
			activity.emojiPanel.setVisibility(View.GONE);
		}
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}

}
