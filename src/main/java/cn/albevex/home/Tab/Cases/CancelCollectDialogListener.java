/*
 * When the cancel-collect confirmation dialog is cancelled, puts the collect checkbox back to
 * checked with the flag lowered, so no request is sent.
 */
package cn.albevex.home.Tab.Cases;

import android.content.DialogInterface;

class CancelCollectDialogListener implements DialogInterface.OnCancelListener {
	
	final CollectCheckedListener listener;

	CancelCollectDialogListener(CollectCheckedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		listener.activity.ignoreCheckChange = false;
		listener.activity.collectCheckBox.setChecked(true);
		listener.activity.ignoreCheckChange = true;
	}
}
