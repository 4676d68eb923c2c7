/*
 * Dismisses the overlay popup on click and records through HomeApp that the app is no longer on
 * its first launch.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

import cn.albevex.home.HomeApp;

class DismissClickListener implements View.OnClickListener
{
	final CasesTabActivity owner;
	
	DismissClickListener(CasesTabActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.overlayPopup.dismiss();
        HomeApp.getInstance().setNotFirstLaunch();
	}

}
