/*
 * Keeps the case image pager's arrows and page counter in step with the selected page of
 * SingleCaseActivity. It hides the back arrow on the first page and the forward arrow on the last
 * page.
 */
package cn.albevex.home.Tab.Cases;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

class ImagePageChangeListener implements OnPageChangeListener {
	
	final SingleCaseActivity activity;

	ImagePageChangeListener(SingleCaseActivity activity) {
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
		// The first page is tested first, so a single-image case shows the next arrow and hides
		// the previous one.
		if(position == 0){
			activity.prevArrow.setVisibility(View.GONE);
			activity.nextArrow.setVisibility(View.VISIBLE);
		}else if(position == (activity.caseAdapter.getCount() - 1)){
			activity.prevArrow.setVisibility(View.VISIBLE);
			activity.nextArrow.setVisibility(View.GONE);
		}else{
			activity.prevArrow.setVisibility(View.VISIBLE);
			activity.nextArrow.setVisibility(View.VISIBLE);
		}
		// Pages count from zero, so position 2 of five images shows "3 | 5".
		activity.pageIndexText.setText(activity.buildCountSpan(""+(position+1), "|", ""+activity.imageUrls.size()));
	}
}
