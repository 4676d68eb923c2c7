/*
 * Called with the CaseItem to delete: stores it as the activity's tabOneSelected, then shows a
 * confirm dialog whose positive button runs DeleteConfirmListener and whose negative button does
 * nothing.
 */
package cn.albevex.home.Tab.Me;

import android.app.AlertDialog;

import cn.albevex.home.Data.CaseItem;
import cn.albevex.home.callback.ObjectCallback;

class CollectCaseDeleteListener implements ObjectCallback {
	final CollectListActivity activity;
	CollectCaseDeleteListener(CollectListActivity activity) {
		super();
        this.activity = activity;
    }
	@Override
	public void invoke(Object object) {
	    this.activity.tabOneSelected = (CaseItem) object;
		AlertDialog confirmDialog = new AlertDialog.Builder(this.activity).setMessage("要确认删除吗？")
				.setPositiveButton("确认", new DeleteConfirmListener(this))
				.setNegativeButton("否", new CancelListener(this)).create();
		confirmDialog.show();
	}
}
