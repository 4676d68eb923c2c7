/*
 * Dialog button handler that starts a background task deleting the current case's collect record
 * for the logged-in user. The owner activity's cancel-collect callback receives the outcome, and a
 * cancelling message is shown while the task runs.
 */
package cn.albevex.home.Tab.Cases;

import android.content.DialogInterface;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.DeleteCaseTask;

import java.util.concurrent.Executors;

class CaseDialogClickListener implements DialogInterface.OnClickListener
{
	final CollectCheckedListener owner;
	
	CaseDialogClickListener(CollectCheckedListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		DeleteCaseTask task = new DeleteCaseTask(owner.activity, true);
		task.setCallback(owner.activity.cancelCollectCallback);
		task.setMessageResId(R.string.case_cancelling_message);
		// Each click builds a new cached thread pool; the arguments are the login user id and the
		// collect id held on the activity's case info.
		task.executeOn(Executors.newCachedThreadPool(), HomeApp.getInstance().getLoginUserId(), owner.activity.caseInfo.getCollectId());
	}

}
