/*
 * Positive-button handler of the case delete dialog: starts a DeleteCaseTask with a waiting dialog
 * and a deleting message, passing the logged-in user id and the index of the activity's
 * tabOneSelected item.
 */
package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.DeleteCaseTask;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final CollectCaseDeleteListener listener;
    DeleteConfirmListener(CollectCaseDeleteListener listener) {
    	super();
        this.listener = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeleteCaseTask deleteCaseTask = new DeleteCaseTask(this.listener.activity, true);
        deleteCaseTask.setCallback(this.listener.activity.tabTwoListener);
        deleteCaseTask.setMessageResId(R.string.m_deleting);
        // tabOneSelected must be set before this runs; CollectCaseDeleteListener sets it just
        // before showing the dialog.
        deleteCaseTask.execute(HomeApp.getInstance().getLoginUserId(), Integer.valueOf(this.listener.activity.tabOneSelected.getIndex()));
    }
}
