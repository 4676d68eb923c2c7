/*
 * Popup dismiss listener that asks the cases tab to reset its filter tabs each time the popup
 * closes.
 */
package cn.albevex.home.Tab.Cases;

import android.widget.PopupWindow;

class RefreshOnDismissListener implements PopupWindow.OnDismissListener 
{
	final CasesTabActivity owner;
	
	RefreshOnDismissListener(CasesTabActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onDismiss() 
	{
		owner.resetFilterTabs();
	}

}
