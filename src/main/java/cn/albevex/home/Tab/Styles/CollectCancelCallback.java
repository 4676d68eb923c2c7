/*
 * Receives the result of the delete-collection request from the details screen. A positive result
 * unchecks the box, shows the success tip, broadcasts cancel-collect with the style id and its
 * stored collect id, broadcasts count-change, and then resets the style's tag and price. Any other
 * result, or onEmpty, checks the box again and shows the failure tip.
 */
package cn.albevex.home.Tab.Styles;

import android.content.Intent;

import cn.albevex.home.task.Callback;

class CollectCancelCallback implements Callback
{
	final StyleDetailsActivity activity;

	CollectCancelCallback(StyleDetailsActivity activity)
	{
		this.activity = activity;
	}

	public void onEmpty()
	{
		activity.checkListenerEnabled = false;
		activity.collectCheckBox.setChecked(true);
		activity.checkListenerEnabled = true;
		activity.showTipPopup(false);
	}

	public void onResult(Object result)
	{
		Intent intent = null;
		if(((Integer)result).intValue() > 0)
		{
			activity.checkListenerEnabled = false;
			activity.collectCheckBox.setChecked(false);
			activity.checkListenerEnabled = true;
			activity.showTipPopup(true);
			intent = new Intent("cn.albevex.home.count_change");
			Intent cancelIntent = new Intent("cn.albevex.home.cancel_collect");
			cancelIntent.putExtra("type", 2);
			cancelIntent.putExtra("param", activity.styleList.get(activity.viewPager.getCurrentItem()).getId());
			cancelIntent.putExtra("collect_id", activity.styleList.get(activity.viewPager.getCurrentItem()).getPrice());
			activity.sendBroadcast(cancelIntent);
			activity.sendBroadcast(intent);
			// The reset comes after the broadcasts so that collect_id still carries the stored id
			// and not 0.
			activity.styleList.get(activity.viewPager.getCurrentItem()).setTag("0");
			activity.styleList.get(activity.viewPager.getCurrentItem()).setPrice(0);
		} else
		{
			activity.checkListenerEnabled = false;
			activity.collectCheckBox.setChecked(true);
			activity.checkListenerEnabled = true;
			activity.showTipPopup(false);
			return;
		}
	}
}
