/*
 * Receives the result of the collect request started on the details screen. A positive Integer
 * result is the new collect id: the box is checked, the success tip is shown, the current page's
 * style is tagged "1" with the id in its price field, and count-change and add-collect broadcasts
 * go out. A zero or negative result, or onEmpty, unchecks the box and shows the failure tip.
 */
package cn.albevex.home.Tab.Styles;

import android.content.Intent;

import cn.albevex.home.task.Callback;

class CollectAddCallback implements Callback
{
	final StyleDetailsActivity activity;

	CollectAddCallback(StyleDetailsActivity activity)
	{
		this.activity = activity;
	}

	public void onEmpty()
	{
		// The listener flag is off around setChecked so this change made from code does not start
		// another request.
		activity.checkListenerEnabled = false;
		activity.collectCheckBox.setChecked(false);
		activity.checkListenerEnabled = true;
		activity.showTipPopup(false);
	}

	public void onResult(Object result)
	{
		Intent intent = null;
		if(((Integer)result).intValue() > 0)
		{
			activity.checkListenerEnabled = false;
			activity.collectCheckBox.setChecked(true);
			activity.checkListenerEnabled = true;
			activity.showTipPopup(true);
			activity.styleList.get(activity.viewPager.getCurrentItem()).setTag("1");
			activity.styleList.get(activity.viewPager.getCurrentItem()).setPrice(((Integer)result).intValue());
			intent = new Intent("cn.albevex.home.count_change");
			activity.sendBroadcast(intent);
			intent = new Intent("cn.albevex.home.add_collect");
			intent.putExtra("type", 2);
			intent.putExtra("param", activity.styleList.get(activity.viewPager.getCurrentItem()).getId());
			intent.putExtra("collect_id", (Integer)result);
			activity.sendBroadcast(intent);
		} else
		{
			activity.checkListenerEnabled = false;
			activity.collectCheckBox.setChecked(false);
			activity.checkListenerEnabled = true;
			activity.showTipPopup(false);
			return;
		}
	}
}
