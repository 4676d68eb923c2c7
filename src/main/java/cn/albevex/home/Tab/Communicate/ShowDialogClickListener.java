/*
 * Editor button that opens the image source dialog, passing the activity as its context.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener{

	final ThreadEditorActivity activity;
	
	ShowDialogClickListener(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showImageSourceDialog(activity);
	}

}
