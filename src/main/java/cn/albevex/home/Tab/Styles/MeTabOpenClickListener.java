/*
 * From the waterfall screen, sets the Me tab's static view mode to 1 and opens the main tab host
 * at tab index 4.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;

import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Me.MeTabActivity;

class MeTabOpenClickListener implements View.OnClickListener
{
	final StyleWaterFallActivity activity;

	MeTabOpenClickListener(StyleWaterFallActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		MeTabActivity.viewMode = 1;
		MainTabHostActivity.start(activity, 4);
	}
}
