/*
 * Gives the agreement WebView focus on each touch, and returns false so the touch still reaches
 * the WebView's own handling.
 */
package cn.albevex.home.Tab.Me;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements View.OnTouchListener {
	final UserAgreementActivity activity;
	FocusTouchListener(UserAgreementActivity activity) {
    	super();
        this.activity = activity;
    }
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.activity.webView.requestFocus();
		return false;
	}
}
