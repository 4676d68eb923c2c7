/*
 * Runnable that hides the location screen's popup hint text when it runs.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

class HideHintRunnable implements Runnable
{
	final CasesLocationActivity owner;
	
	HideHintRunnable(CasesLocationActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.popupText.setVisibility(View.GONE);
		
	}

}
