package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.DeleteRenderingsTask;

/**
 * Confirm handler for deleting the selected rendering favourite; the task reports to the owning
 * activity's tabThreeListener.
 */
class ConfirmClickListener implements OnClickListener
{

	final CollectCompanyDeleteListener owner;

	ConfirmClickListener(CollectCompanyDeleteListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DeleteRenderingsTask deleteRenderingsTask = new DeleteRenderingsTask(owner.activity, true);
		deleteRenderingsTask.setCallback(owner.activity.tabThreeListener);
		deleteRenderingsTask.setMessageResId(R.string.deletingfavourite);
		// Task arguments go as the logged-in user id, then the selected rendering's collect id.
		deleteRenderingsTask.execute(new Object[] { HomeApp.getInstance().getLoginUserId(), String.valueOf(owner.activity.tabTwoSelected.getIndex()) });
	}
}
