/*
 * Back button in the thread editor that behaves exactly like the system back key.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class EditorBackClickListener implements View.OnClickListener{

	final ThreadEditorActivity activity;
	
	EditorBackClickListener(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
