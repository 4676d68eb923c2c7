/*
 * Opens the soft keyboard for the old password field through the input method manager found via
 * that field's own context. showSoftInput is called with no flags.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class OldPasswordKeyboardRunnable implements Runnable {
	final UpdatePwdActivity activity;
	OldPasswordKeyboardRunnable(UpdatePwdActivity activity) {
    	super();
        this.activity = activity;
    }
	@Override
	public void run() {
	    InputMethodManager imm = (InputMethodManager) this.activity.oldPasswordInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.showSoftInput(this.activity.oldPasswordInput, 0);
	}
}
