/*
 * Horizontal scroller that lays out three NumberPageControl copies from createPageControl side by
 * side and keeps the view near the middle copy, so swiping appears endless. With looping on,
 * onScrollChanged jumps back to the start of the middle copy whenever the scroll reaches either
 * edge, then flings on in the same direction. setupPages must run before any scrolling, since
 * scroll handling reads all three pages. A tap through scrollToPage turns looping off until the
 * next touch-down, so the animated move is not cut short by a jump.
 */
package com.melrerex.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.albevex.home.Tab.Communicate.NumberPageControl;

/**
 * 环形页码
 *
 * 在scrollview中并排添加3个页码，用户可向左右滑动
 *
 * 滑动到边界时跳回中间的页码并继续惯性滑动，形成循环效果
 */
public abstract class InfinitePageControl extends HorizontalScrollView {

    private LinearLayout container;

    NumberPageControl pageLeft;
    NumberPageControl pageCenter;
    NumberPageControl pageRight;

    private PageSelectCallback listener = null;

    // 环形页码开关
    private boolean loopEnabled = true;

    // 点击移动结束后，在下一次触摸时恢复环形页码
    private boolean restoreLoopOnTouch = false;

    // 是否允许点击切换页码
    boolean clickEnabled = true;

    public InfinitePageControl(Context context) {
        super(context);
        initView();
    }

    public InfinitePageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InfinitePageControl(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(container, params);
    }

    protected abstract NumberPageControl createPageControl();

    public void scrollToPage(final int page, final View view) {
        // 不允许点击切换时直接返回
        if (!clickEnabled) {
            return;
        }
        setLoopEnabled(false);
        if (view == pageLeft) {
            // Shifting by one page width moves from the tapped outer copy to the same spot in the
            // middle copy, so the smooth scroll starts from equivalent content.
            scrollBy(pageLeft.getWidth(), 0);
        } else if (view == pageRight) {
            scrollBy(-pageRight.getWidth(), 0);
        }
        // 移动到中间位置
        smoothScrollTo(pageLeft.getWidth() + page - getWidth() / 2, 0);
        restoreLoopOnTouch = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first ACTION_DOWN after a tap-driven scroll re-enables looping; the flag is
        // cleared so later touches leave it alone.
        if (restoreLoopOnTouch && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            restoreLoopOnTouch = false;
            setLoopEnabled(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setListener(PageSelectCallback listener) {
        this.listener = listener;
    }

    public void setLoopEnabled(boolean enabled) {
        loopEnabled = enabled;
    }

    public void setupPages() {
        pageLeft = createPageControl();
        pageCenter = createPageControl();
        pageRight = createPageControl();

        container.addView(pageLeft);
        container.addView(pageCenter);
        container.addView(pageRight);

        getViewTreeObserver().addOnGlobalLayoutListener(new CenterPageLayoutListener(this));
    }

    public void updatePosition(final int index) {
        pageLeft.highlightPage(index);
        pageCenter.highlightPage(index);
        pageRight.highlightPage(index);

        if (listener != null) {
            listener.onPageSelected(index);
        }
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // For example, with three 300-pixel pages, a scroll x of 0, or of 600 and above, counts as
        // out of range and resets x to 300.
        boolean outOfRange = l <= 0
                || l >= pageLeft.getWidth() + pageCenter.getWidth();
        if (isLoopEnabled() && outOfRange) {
            scrollTo(pageLeft.getWidth(), 0);
            // A decreasing x means the user was moving left, so a negative fling keeps the motion
            // going that way.
            if (oldl > l) {
                fling(-100);
            } else {
                fling(100);
            }
        }
    }
}
