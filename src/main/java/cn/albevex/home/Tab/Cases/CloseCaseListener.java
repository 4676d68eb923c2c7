/*
 * Closes the single case screen on click, then applies a slide-in-from-left, slide-out-to-right
 * transition.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

class CloseCaseListener implements View.OnClickListener
{
	final SingleCaseActivity owner;
	
	CloseCaseListener(SingleCaseActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		owner.finish();
        owner.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

}
