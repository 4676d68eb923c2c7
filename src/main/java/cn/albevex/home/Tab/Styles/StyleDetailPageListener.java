/*
 * Keeps the details screen in step with the pager. On each page selection it sets the loading and
 * tip layouts by position, updates the page indicator and matches the collect box to the style's
 * tag.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;

class StyleDetailPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
	final StyleDetailsActivity activity;

	StyleDetailPageListener(StyleDetailsActivity activity)
	{
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state)
	{
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	public void onPageSelected(int position)
	{
		// The first page hides the loading layout, the last page hides the tip layout, and middle
		// pages show both. A pager with one page matches position 0 first.
		if(position == 0)
		{
			activity.loadingLayout.setVisibility(View.GONE);
			activity.tipLayout.setVisibility(View.VISIBLE);
		} else
		if(position == activity.pagerAdapter.getCount() - 1)
		{
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.tipLayout.setVisibility(View.GONE);
		} else
		{
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.tipLayout.setVisibility(View.VISIBLE);
		}
		// The indicator shows a one-based position, so index 2 of 5 pages gives "3", "|" and "5".
		activity.pageIndicator.setText(activity.formatIndicator(String.valueOf(position + 1), "|", String.valueOf(activity.pagerAdapter.getCount())));
		// update the check box without triggering its listener
		if(activity.styleList.get(position).getTag().equals("1"))
		{
			activity.checkListenerEnabled = false;
			activity.collectCheckBox.setChecked(true);
			activity.checkListenerEnabled = true;
		} else
		{
			activity.checkListenerEnabled = false;
			activity.collectCheckBox.setChecked(false);
			activity.checkListenerEnabled = true;
		}
	}
}
