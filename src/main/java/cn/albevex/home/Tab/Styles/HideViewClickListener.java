/*
 * Click handler on the details screen that hides the bottom layout by setting it to GONE.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;

class HideViewClickListener implements View.OnClickListener
{
	final StyleDetailsActivity activity;

	HideViewClickListener(StyleDetailsActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.bottomLayout.setVisibility(View.GONE);
	}
}
