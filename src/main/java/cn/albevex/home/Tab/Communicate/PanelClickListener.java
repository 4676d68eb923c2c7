/*
 * Editor button that shows or hides the emoji panel through the activity.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class PanelClickListener implements View.OnClickListener{

	final ThreadEditorActivity activity;
	
	PanelClickListener(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleEmojiPanel();
	}

}
