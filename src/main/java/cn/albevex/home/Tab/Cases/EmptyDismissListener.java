/*
 * Popup dismiss listener whose onDismiss does nothing; it fills a listener slot where no action is
 * needed.
 */
package cn.albevex.home.Tab.Cases;

import android.widget.PopupWindow;

class EmptyDismissListener implements PopupWindow.OnDismissListener 
{
	final CasesTabActivity owner;
	
	EmptyDismissListener(CasesTabActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onDismiss() 
	{

	}

}
