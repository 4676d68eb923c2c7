/*
 * Click handler that hides the single case screen's tip layout with GONE, so it no longer takes
 * layout space.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

class HideViewListener implements View.OnClickListener
{
	final SingleCaseActivity owner;
	
	HideViewListener(SingleCaseActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		owner.tipLayout.setVisibility(View.GONE);

	}

}
