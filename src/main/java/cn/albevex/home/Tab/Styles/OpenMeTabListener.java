/*
 * From the details screen, sets the Me tab's static view mode to 1 and its selected area and
 * budget ids, then opens the main tab host at tab 4.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;

import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Me.MeTabActivity;

class OpenMeTabListener implements View.OnClickListener
{
	final StyleDetailsActivity activity;

	OpenMeTabListener(StyleDetailsActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		MeTabActivity.viewMode = 1;
		// The area id comes from the style's width field and the budget id from its type field.
		MeTabActivity.selectedAreaId = activity.styleList.get(activity.viewPager.getCurrentItem()).getWidth();
		MeTabActivity.selectedBudgetId = activity.styleList.get(activity.viewPager.getCurrentItem()).getType();
		MainTabHostActivity.start(activity, 4);
	}
}
