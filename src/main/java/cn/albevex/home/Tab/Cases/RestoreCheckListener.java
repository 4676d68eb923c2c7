/*
 * Dialog button handler that checks the collect checkbox again.
 */
package cn.albevex.home.Tab.Cases;

import android.content.DialogInterface;

class RestoreCheckListener implements DialogInterface.OnClickListener
{
	final CollectCheckedListener owner;
	
	RestoreCheckListener(CollectCheckedListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// ignoreCheckChange is false only while setChecked runs and ends as true, whatever it held
		// before.
		owner.activity.ignoreCheckChange = false;
		owner.activity.collectCheckBox.setChecked(true); //撤销警告以后恢复选中框的选中状态
		owner.activity.ignoreCheckChange = true;
	}

}
