/*
 * Click handler for the thread editor that only asks the editor activity to hide the soft
 * keyboard.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class ActionClickListener implements View.OnClickListener{

	final ThreadEditorActivity activity;
	
	ActionClickListener(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
	}

}
