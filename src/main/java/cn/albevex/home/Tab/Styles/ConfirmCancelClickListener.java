/*
 * Positive button of the cancel-collection dialog: starts the delete request with the same
 * progress message, result callback and arguments as the direct path in CollectCheckListener.
 */
package cn.albevex.home.Tab.Styles;

import android.content.DialogInterface;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.DeleteRenderingsTask;

import java.util.concurrent.Executors;

class ConfirmCancelClickListener implements DialogInterface.OnClickListener
{
	final CollectCheckListener collectCheckListener;

	ConfirmCancelClickListener(CollectCheckListener collectCheckListener)
	{
		this.collectCheckListener = collectCheckListener;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		DeleteRenderingsTask deleteRenderingsTask = new DeleteRenderingsTask(collectCheckListener.activity, true);
		deleteRenderingsTask.setCallback(collectCheckListener.activity.uncollectCallback);
		deleteRenderingsTask.setMessageResId(R.string.dialog_cancelling_collect);
		Object args[] = new Object[2];
		args[0] = HomeApp.getInstance().getLoginUserId();
		// The second argument is the collect id kept in the price field. The page is read when the
		// button is pressed, so it is the page shown at that moment.
		args[1] = String.valueOf(collectCheckListener.activity.styleList.get(collectCheckListener.activity.viewPager.getCurrentItem()).getPrice());
		deleteRenderingsTask.executeOn(Executors.newCachedThreadPool(), args);
	}
}
