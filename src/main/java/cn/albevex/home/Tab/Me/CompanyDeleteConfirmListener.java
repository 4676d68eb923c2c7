/*
 * Starts a DeleteCompanyTask when the company delete dialog is confirmed. It shows a processing
 * message and sends the task's result to the activity's tabOneListener.
 */
package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.DeleteCompanyTask;

class CompanyDeleteConfirmListener implements DialogInterface.OnClickListener {
	final CompanyDeleteCallback owner;

	CompanyDeleteConfirmListener(CompanyDeleteCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DeleteCompanyTask task = new DeleteCompanyTask(owner.activity, true);
		task.setCallback(owner.activity.tabOneListener);
		task.setMessageResId(R.string.data_processing);
		// Passes the login user id and the selected company's collect id, so tabFourSelected must
		// still be set when the button is pressed.
		task.execute(
				HomeApp.getInstance().getLoginUserId(),
				owner.activity.tabFourSelected.getCollectId());
	}
}
