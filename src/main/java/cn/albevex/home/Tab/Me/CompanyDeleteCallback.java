/*
 * Opens a delete-confirmation dialog for a collected company. It first records the company as tab
 * four's selection so the confirm listener can cancel it.
 */
package cn.albevex.home.Tab.Me;

import android.app.AlertDialog;

import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.callback.ObjectCallback;

class CompanyDeleteCallback implements ObjectCallback {
	final CollectListActivity activity;

	CompanyDeleteCallback(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void invoke(Object object) {
		// This must be set before the dialog shows, because the confirm listener reads it from the
		// activity.
		activity.tabFourSelected = (CollectCompany) object;

		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage("要确认删除吗？")
				.setPositiveButton("确认", new CompanyDeleteConfirmListener(this))
				.setNegativeButton("否", new CompanyDeleteCancelListener(this))
				.create();
		dialog.show();
	}
}
