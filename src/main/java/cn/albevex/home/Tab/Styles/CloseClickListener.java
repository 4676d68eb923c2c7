/*
 * Close button for the style details screen: finishes the activity with a slide-out-to-right
 * transition.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final StyleDetailsActivity activity;

	CloseClickListener(StyleDetailsActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
		activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
