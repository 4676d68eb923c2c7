/*
 * Called with the StyleItem chosen for deletion: stores it as the activity's tabTwoSelected, then
 * shows a confirm dialog wired to ConfirmClickListener and ProductDialogNoOpListener.
 */
package cn.albevex.home.Tab.Me;

import android.app.AlertDialog;

import cn.albevex.home.Data.StyleItem;
import cn.albevex.home.callback.ObjectCallback;

class CollectCompanyDeleteListener implements ObjectCallback {
	final CollectListActivity activity;
	CollectCompanyDeleteListener(CollectListActivity activity) {
		super();
        this.activity = activity;
    }
	@Override
	public void invoke(Object object) {
	    this.activity.tabTwoSelected = (StyleItem) object;
		new AlertDialog.Builder(this.activity).setMessage("要确认删除吗？")
				.setPositiveButton("确认", new ConfirmClickListener(this))
				.setNegativeButton("否", new ProductDialogNoOpListener(this)).create().show();
	}
}
