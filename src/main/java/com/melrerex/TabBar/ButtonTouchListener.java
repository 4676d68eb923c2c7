/*
 * Passes each touch-down on a tab button to that button's press listener, if one is set.
 */
package com.melrerex.TabBar;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {

	final TabBarButton button;
	
	ButtonTouchListener(TabBarButton button) {
		this.button = button;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(button.listener!=null) {
				button.listener.onButtonPressed(button);
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
