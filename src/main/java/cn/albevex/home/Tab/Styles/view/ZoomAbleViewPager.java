package cn.albevex.home.Tab.Styles.view;

import android.content.Context;
import android.util.AttributeSet;

/** The styles photo screen's pager: the cases' zoomable-photo pager under the name its layout uses. */
public class ZoomAbleViewPager extends cn.albevex.home.Tab.Cases.Widget.ZoomAbleViewPager {

	public ZoomAbleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
