package cn.albevex.home.Intro;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.albevex.home.R;

class IntroPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater = null;
	private int[] layoutIds = { R.layout.intro1, R.layout.intro2, R.layout.intro3 };

	final IntroActivity introActivity;

	public IntroPagerAdapter(IntroActivity paramIntroActivity, Context paramContext) {
		this.introActivity = paramIntroActivity;

		this.inflater = LayoutInflater.from(paramContext);
	}

	/**
	 * Inflates the layout for a position in 0..2 and attaches it to the pager. Any other position
	 * adds nothing and returns null.
	 */
	public View createPage(ViewGroup viewgroup, int paramInt) {

		View page = null;

		if ((paramInt >= 0) && (paramInt < layoutIds.length)) {

			page = inflater.inflate(layoutIds[paramInt], null);

			// -1 for both width and height is MATCH_PARENT, so the page fills the pager.
			viewgroup.addView(page, -1, -1);

			// the last page carries the start button
			if (paramInt == -1 + layoutIds.length) {

				ImageButton startButton = (ImageButton) page.findViewById(R.id.start_mamaermao);

				new DisplayMetrics();

				int i = introActivity.getResources().getDisplayMetrics().heightPixels;

				ViewGroup.MarginLayoutParams localMarginLayoutParams1 = (ViewGroup.MarginLayoutParams) startButton
						.getLayoutParams();

				// The start button sits a tenth of the screen height above the bottom. For
				// example, a 1920 px screen gives 192 px.
				localMarginLayoutParams1.bottomMargin = (i / 10);

				if (startButton != null) {
					startButton.setOnClickListener(new IntroButtonListener(this));
				}
			}
		}

		return page;
	}

	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {

		paramViewGroup.removeView((View) paramObject);
	}

	@Override
	public int getCount() {
		return layoutIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		return createPage(paramViewGroup, paramInt);
	}

	/**
	 * instantiateItem returns the page view itself, so the view is its own key.
	 */
	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}
}
