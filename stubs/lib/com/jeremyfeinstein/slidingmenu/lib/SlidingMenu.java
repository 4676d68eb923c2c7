package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Working replacement of an outside sliding-menu widget: a frame holding the menu (behind) and
 * the content (above). Opening slides the content right so the menu shows beside a strip of
 * it, behindOffset wide, with a shadow on the content's edge; closing slides it back and hides
 * the menu. There is no dragging: the menu moves only through toggle, as touch mode "none"
 * asks.
 */
public class SlidingMenu extends FrameLayout {
	private final FrameLayout behind;
	private final FrameLayout above;
	private final View shadow;
	private int behindOffset;
	private int touchModeAbove;
	private float behindScrollScale;
	private float fadeDegree;
	private boolean menuShowing;
	private OnOpenListener onOpenListener;

	/** Told when the menu starts to open. */
	public interface OnOpenListener {
		void onOpen();
	}

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(View.GONE);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		shadow = new View(context);
		shadow.setVisibility(View.GONE);
		addView(shadow, new LayoutParams(0, LayoutParams.MATCH_PARENT));
		above = new FrameLayout(context);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The content view's frame. */
	public FrameLayout getAbove() {
		return above;
	}

	/** The menu view's frame. */
	public FrameLayout getBehind() {
		return behind;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
		behind.requestLayout();
	}

	public void setShadowWidthRes(int resId) {
		setShadowWidth(getResources().getDimensionPixelSize(resId));
	}

	public void setShadowWidth(int width) {
		shadow.getLayoutParams().width = width;
		shadow.requestLayout();
	}

	public void setShadowDrawable(int resId) {
		shadow.setBackgroundResource(resId);
	}

	/** 0 margin, 1 full screen, 2 none; this frame takes no drags in any mode. */
	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	/** How far the menu moves with the content; at 0 it stays put, as it does here. */
	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	/** How dark the menu is while half shown; it is only ever fully shown here. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		onOpenListener = listener;
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (menuShowing) {
			showContent(animate);
		} else {
			showMenu(animate);
		}
	}

	private void showMenu(boolean animate) {
		menuShowing = true;
		if (onOpenListener != null) {
			onOpenListener.onOpen();
		}
		behind.setVisibility(View.VISIBLE);
		shadow.setVisibility(View.VISIBLE);
		int x = getWidth() - behindOffset;
		shadow.setTranslationX(x - shadow.getLayoutParams().width);
		above.animate().translationX(x).setDuration(animate ? 250 : 0);
	}

	private void showContent(boolean animate) {
		menuShowing = false;
		shadow.setVisibility(View.GONE);
		above.animate().translationX(0).setDuration(animate ? 250 : 0)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						if (!menuShowing) {
							behind.setVisibility(View.GONE);
						}
					}
				});
	}
}
