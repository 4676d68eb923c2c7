package cn.albevex.home.Tab.Cases.Widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable photo pages. While a page is pinched, the pager may be handed a
 * pointer that the page has already taken; such an event is left to the page instead of
 * stopping the pager with an exception. Styles' photo pager is this one under its own name.
 */
public class ZoomAbleViewPager extends ViewPager {

	public ZoomAbleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
