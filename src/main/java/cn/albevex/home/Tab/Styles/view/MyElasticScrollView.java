/*
 * ScrollView that leaves mostly horizontal drags to its children and takes its vertical
 * over-scroll limit from overScrollDelta instead of the caller's value.
 */
package cn.albevex.home.Tab.Styles.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyElasticScrollView extends ScrollView {
	private Context context;
	/**
	 * Absolute distance moved on each axis since the last ACTION_DOWN; fx and fy hold the previous
	 * pointer position.
	 */
	private float xDistance;
	private float yDistance;

	private int overScrollDelta;
	private float fx;
	private float fy;

	public MyElasticScrollView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public MyElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public MyElasticScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// This is density times 0.0f, which gives 0 pixels on every screen.
		overScrollDelta = (int) (dm.density * 0.0f);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			yDistance = 0.0f;
			xDistance = 0.0f;
			fx = ev.getX();
			fy = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			float ox = ev.getX();
			float oy = ev.getY();
			// Sums the per-move deltas. With moves of (5,2) then (1,8), after the first x=5 beats
			// y=2 and the view does not intercept; after the second x=6 is below y=10, so
			// ScrollView decides.
			xDistance += Math.abs(ox - fx);
			yDistance += Math.abs(oy - fy);
			fx = ox;
			fy = oy;
			// mostly horizontal drags are left to the children
			if (xDistance > yDistance) {
				return false;
			}
			break;

		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@SuppressLint("NewApi")
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// Only the vertical limit is replaced; the horizontal limit is passed through unchanged.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				overScrollDelta, isTouchEvent);
	}

}
