/*
 * Reacts when the user toggles the collect check box on the details screen. For a logged-in user,
 * checking starts a collect request. Unchecking either opens a confirmation dialog, when showTip
 * is set, or starts a delete request directly. Each request reports back through the callbacks the
 * activity holds. Without a login the toggle is reverted and the login screen opens.
 */
package cn.albevex.home.Tab.Styles;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Me.LoginActivity;
import cn.albevex.home.task.CollectRenderingTask;
import cn.albevex.home.task.DeleteRenderingsTask;

import java.util.concurrent.Executors;

class CollectCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
	final StyleDetailsActivity activity;

	CollectCheckListener(StyleDetailsActivity activity)
	{
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// changes made from code turn the flag off and are ignored here
		if(!activity.checkListenerEnabled)
			return;
		if(HomeApp.getInstance().isLoggedIn())
		{
			if(isChecked)
			{
				CollectRenderingTask collectRenderingTask = new CollectRenderingTask(activity, true);
				collectRenderingTask.setCallback(activity.collectCallback);
				collectRenderingTask.setMessageResId(R.string.dialog_collecting_rending);
				Object args[] = new Object[2];
				args[0] = HomeApp.getInstance().getLoginUserId();
				// The arguments are the user id and the current page's style id as a string. Each
				// request runs on a newly created cached thread pool.
				args[1] = String.valueOf(activity.styleList.get(activity.viewPager.getCurrentItem()).getId());
				collectRenderingTask.executeOn(Executors.newCachedThreadPool(), args);
			} else
			if(activity.showTip)
			{
				(new AlertDialog.Builder(activity))
						.setMessage("是否取消收藏\n该收藏将消失")
						.setOnCancelListener(new CollectCancelDialogListener(this))
						.setPositiveButton("是", new ConfirmCancelClickListener(this))
						.setNegativeButton("否", new DeclineCancelClickListener(this))
						.create()
						.show();
			} else
			{
				DeleteRenderingsTask deleteRenderingsTask = new DeleteRenderingsTask(activity, true);
				deleteRenderingsTask.setCallback(activity.uncollectCallback);
				deleteRenderingsTask.setMessageResId(R.string.dialog_cancelling_collect);
				Object args[] = new Object[2];
				args[0] = HomeApp.getInstance().getLoginUserId();
				// Deleting passes the collect id stored in the style's price field, not the style
				// id.
				args[1] = String.valueOf(activity.styleList.get(activity.viewPager.getCurrentItem()).getPrice());
				deleteRenderingsTask.executeOn(Executors.newCachedThreadPool(), args);
			}
		} else
		{
			// not logged in: undo the change and open the login screen
			activity.checkListenerEnabled = false;
			// Sets the box to the opposite of isChecked, which is its state before the tap.
			boolean wasChecked = false;
			if(!isChecked)
				wasChecked = true;
			activity.collectCheckBox.setChecked(wasChecked);
			activity.checkListenerEnabled = true;
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
	}
}
