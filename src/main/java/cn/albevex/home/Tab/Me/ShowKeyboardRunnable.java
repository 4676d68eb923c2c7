/*
 * Opens the soft keyboard for the feedback title field; as a Runnable, it can be posted to run
 * after the field is ready.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	final FeedbackActivity activity;

	ShowKeyboardRunnable(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.titleEdit.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.titleEdit, 0);
	}
}
