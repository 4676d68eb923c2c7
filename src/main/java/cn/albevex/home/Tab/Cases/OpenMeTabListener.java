/*
 * Switches the main tab host to tab index 4 after setting static view options on MeTabActivity
 * from the current case.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Me.MeTabActivity;

class OpenMeTabListener implements View.OnClickListener
{
	final SingleCaseActivity owner;
	
	OpenMeTabListener(SingleCaseActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		MeTabActivity.viewMode = 1;
		
		// With no case info loaded, only viewMode is set and the selected ids keep their earlier
		// values.
		if(owner.caseInfo != null)
		{
			MeTabActivity.selectedAreaId = owner.caseInfo.getCompanyId();
			MeTabActivity.selectedBudgetId = owner.caseInfo.getSiteId();
		}
		MainTabHostActivity.start(owner, 4);  //切换到me tab
	}
}
