/*
 * When the cancel-collection dialog is dismissed without a choice, checks the collect box again
 * with the listener flag off, so the collection stays and no request is sent.
 */
package cn.albevex.home.Tab.Styles;

import android.content.DialogInterface;

class CollectCancelDialogListener implements DialogInterface.OnCancelListener
{
	final CollectCheckListener collectCheckListener;

	CollectCancelDialogListener(CollectCheckListener collectCheckListener)
	{
		this.collectCheckListener = collectCheckListener;
	}

	public void onCancel(DialogInterface dialog)
	{
		collectCheckListener.activity.checkListenerEnabled = false;
		collectCheckListener.activity.collectCheckBox.setChecked(true);
		collectCheckListener.activity.checkListenerEnabled = true;
	}
}
