/*
 * Back button for the waterfall screen: cancels any running load task, closes the activity and
 * plays a slide-out-to-right transition.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final StyleWaterFallActivity activity;

	BackClickListener(StyleWaterFallActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		if(activity.loadTask != null)
			activity.loadTask.cancel(true);
		activity.finish();
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
