package cn.albevex.home.Tab.Styles.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager for zoomable photos. A pinch on a PhotoView page can hand the pager pointer ids it no
 * longer tracks; ViewPager then throws while intercepting, so such events are left to the page.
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
