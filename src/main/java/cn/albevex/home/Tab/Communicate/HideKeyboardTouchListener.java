/*
 * Touch hook for the thread detail screen that calls hideLoading on every touch.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener{

	final ThreadDetailActivity activity;
	
	HideKeyboardTouchListener(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideLoading();
		// Returning false lets the touch reach the view's own handling.
		return false;
	}

}
