/*
 * Refreshes the photo viewer's "current | total" page indicator each time a new page is selected;
 * scroll callbacks are ignored.
 */
package cn.albevex.home.Tab.Styles;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PhotoPageListener implements OnPageChangeListener {
	final StyleDetailPhotoActivity activity;

	PhotoPageListener(StyleDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Pager positions start at 0, so selecting position 2 of 5 pages shows "3 | 5".
		activity.pageIndicator.setText(activity.formatIndicator(position+1+"", "|", activity.adapter.getCount()+""));
	}

}
