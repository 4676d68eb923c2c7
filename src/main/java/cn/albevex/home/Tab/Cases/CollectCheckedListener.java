/*
 * Reacts to the collect checkbox on SingleCaseActivity. A logged-in user who checks it starts a
 * collect task. Unchecking either starts a delete task directly or, when the page was opened from
 * a tip, first asks for confirmation. Task results go to the activity's collectCallback or
 * cancelCollectCallback. Logged-out users see the box reverted and are sent to LoginActivity.
 */
package cn.albevex.home.Tab.Cases;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Me.LoginActivity;
import cn.albevex.home.task.CollectCaseTask;
import cn.albevex.home.task.DeleteCaseTask;

import java.util.concurrent.Executors;

class CollectCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final SingleCaseActivity activity;

	CollectCheckedListener(SingleCaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Acts only while the flag is true; code that changes the box itself lowers the flag
		// first, so those changes pass through here without effect.
		if(activity.ignoreCheckChange)
			if (HomeApp.getInstance().isLoggedIn()) {
				if(isChecked){
					// The request carries the login user id and the case id. The callback then
					// sets the box from the returned collect id.
					CollectCaseTask collectCaseTask = new CollectCaseTask(
							activity, true);
					collectCaseTask.setCallback(activity.collectCallback);
					collectCaseTask.setMessageResId(R.string.prompt_collecting_case);
					collectCaseTask.executeOn(Executors.newCachedThreadPool(),
							new Object[] { HomeApp.getInstance().getLoginUserId(),
									activity.caseId });
				}else{
					// When fromTip is set, the dialog's cancel action and its negative button both
					// lead back to a checked box. The positive button is handled by
					// CaseDialogClickListener.
					if(activity.fromTip){
						new AlertDialog.Builder(activity)
						.setMessage("是否取消收藏\n该收藏将消失").setOnCancelListener(new CancelCollectDialogListener(this))
						.setPositiveButton("是", new CaseDialogClickListener(this))
						.setNegativeButton("否", new RestoreCheckListener(this))
						.create().show();
					}else{
						// Cancelling uses the collect id stored on the case, not the case id. That
						// id was set by AddCollectCallback or came with the case data.
						DeleteCaseTask caseTask = new DeleteCaseTask(activity, true);
						caseTask.setCallback(activity.cancelCollectCallback);
						caseTask.setMessageResId(R.string.prompt_cancel_collecting_case);
						caseTask.executeOn(Executors.newCachedThreadPool(), 
								new Object[] {HomeApp.getInstance().getLoginUserId(), 
								activity.caseInfo.getCollectId()});
					}
				}
			} else {
				// Reverts the tap: isChecked is the new state, so setting its opposite restores
				// what the box showed before.
				activity.ignoreCheckChange = false;
				activity.collectCheckBox.setChecked(!isChecked);
				activity.ignoreCheckChange = true;
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
	}
}
