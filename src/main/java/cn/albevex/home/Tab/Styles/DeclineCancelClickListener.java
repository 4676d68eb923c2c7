/*
 * Negative button of the cancel-collection dialog: checks the collect box again with the listener
 * flag off, so no delete request is started.
 */
package cn.albevex.home.Tab.Styles;

import android.content.DialogInterface;

class DeclineCancelClickListener implements DialogInterface.OnClickListener
{
	final CollectCheckListener collectCheckListener;

	DeclineCancelClickListener(CollectCheckListener collectCheckListener)
	{
		this.collectCheckListener = collectCheckListener;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		collectCheckListener.activity.checkListenerEnabled = false;
		collectCheckListener.activity.collectCheckBox.setChecked(true);
		collectCheckListener.activity.checkListenerEnabled = true;
	}
}
