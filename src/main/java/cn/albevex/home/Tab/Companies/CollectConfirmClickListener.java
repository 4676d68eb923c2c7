/*
 * Confirm handler on the company detail screen. It starts a DeleteCompanyTask with the logged-in
 * user id and the company's founded value, and the task reports to collectCancelCallback.
 */
package cn.albevex.home.Tab.Companies;

import android.content.DialogInterface;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.DeleteCompanyTask;

import java.util.concurrent.Executors;

class CollectConfirmClickListener implements
		android.content.DialogInterface.OnClickListener {
	final CompanyDetailActivity activity;

	CollectConfirmClickListener(
			CompanyDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		DeleteCompanyTask task = new DeleteCompanyTask(
				this.activity, true);
		task.setCallback(this.activity.collectCancelCallback);
		task.setMessageResId(2131230869);
		Object[] args = new Object[2];
		args[0] = HomeApp.getInstance()
				.getLoginUserId();
		args[1] = Integer.valueOf(this.activity.company
				.getFounded());
		// Each click creates a new cached thread pool for the task. Argument order is user id,
		// then founded value.
		task.executeOn(Executors.newCachedThreadPool(), args);
	}

}
