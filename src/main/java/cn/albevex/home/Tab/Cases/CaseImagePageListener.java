/*
 * Keeps the image pager's page counter in step with the selected page by redrawing it through the
 * owning activity on each selection; scroll events are ignored.
 */
package cn.albevex.home.Tab.Cases;

import android.support.v4.view.ViewPager;

class CaseImagePageListener implements ViewPager.OnPageChangeListener
{
	final SingleCaseImageActivity owner;
	
	CaseImagePageListener(SingleCaseImageActivity owner)
	{
		this.owner = owner;
	}
	@Override
	public void onPageScrollStateChanged(int state) 
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{

	}

	@Override
	public void onPageSelected(int position) 
	{
		// Position is zero-based, so page 0 of 5 images shows as 1 | 5.
		owner.pageIndexText.setText(owner.buildCountSpan(String.valueOf(position + 1), "|", String.valueOf(owner.imageUrls.size())));
	}

}
