/*
 * Shows a delete-confirmation dialog for a collected post after storing it as tab three's
 * selection. The confirm listener and ItemCancelCallback read that selection later.
 */
package cn.albevex.home.Tab.Me;

import android.app.AlertDialog;

import cn.albevex.home.Data.PostItem;
import cn.albevex.home.callback.ObjectCallback;

class ItemDeleteCallback implements ObjectCallback {
	final CollectListActivity activity;

	ItemDeleteCallback(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void invoke(Object object) {
		// This must be assigned before the dialog appears, since confirming reads it.
		activity.tabThreeSelected = (PostItem) object;

		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage("要确认删除吗？")
				.setPositiveButton("确认", new ItemDeleteConfirmListener(this))
				.setNegativeButton("否", new ItemDeleteCancelListener(this))
				.create();
		dialog.show();
	}
}
