/*
 * Touch hook for the editor that collapses the emoji panel if visible. It never consumes the
 * touch, so normal input still proceeds.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.MotionEvent;
import android.view.View;

class HidePanelTouchListener implements View.OnTouchListener{

	final ThreadEditorActivity activity;
	
	HidePanelTouchListener(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.emojiPanel.getVisibility() == View.VISIBLE) {
			activity.emojiPanel.setVisibility(View.GONE);
		}
		return false;
	}

}
