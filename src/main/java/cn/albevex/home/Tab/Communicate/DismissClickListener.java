/*
 * Closes the editor's forum popup, then brings the soft keyboard back for typing.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

	final ThreadEditorActivity activity;
	
	DismissClickListener(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.forumPopup.dismiss();
		activity.showKeyboard();
	}

}
