/*
 * Copies the sync checkbox state into keyboardPending. After publishing, SyncSuccessCallback reads
 * it to choose between syncAsk and opening the thread.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.CompoundButton;

class SyncCheckedListener implements CompoundButton.OnCheckedChangeListener{

	final ThreadEditorActivity activity;
	
	SyncCheckedListener(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		activity.keyboardPending = isChecked;
	}

}
