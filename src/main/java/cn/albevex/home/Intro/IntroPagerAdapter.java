/*
 * Supplies the intro pager with three pages, each inflated from its own layout when the pager asks
 * for a position and removed again when the pager drops it. The page view itself is the pager's
 * key object, so identity comparison is enough to match views to keys. Only the last page is wired
 * further: its start button gets a margin from the screen height and a listener that ends the
 * intro.
 */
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

	public IntroPagerAdapter(IntroActivity introActivity, Context context) {
		this.introActivity = introActivity;

		this.inflater = LayoutInflater.from(context);
	}

	public View createPage(ViewGroup container, int position) {

		View page = null;

		// Positions outside 0..2 yield null and add nothing to the container.
		if ((position >= 0) && (position < layoutIds.length)) {

			page = inflater.inflate(layoutIds[position], null);

			container.addView(page, -1, -1);

			// the last page carries the start button
			if (position == -1 + layoutIds.length) {

				ImageButton startButton = (ImageButton) page.findViewById(R.id.start_mamaermao);

				new DisplayMetrics();

				int screenHeight = introActivity.getResources().getDisplayMetrics().heightPixels;

				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) startButton
						.getLayoutParams();

				// Sets the button's margin to one tenth of the screen height, e.g. 1920 px high
				// gives 192 px; the params object is edited in place.
				params.bottomMargin = (screenHeight / 10);

				if (startButton != null) {
					startButton.setOnClickListener(new IntroButtonListener(this));
				}
			}
		}

		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return layoutIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
