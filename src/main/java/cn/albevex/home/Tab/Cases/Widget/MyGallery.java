/*
 * A Gallery that advances at most one item per fling and whose height fits its content instead of
 * the parent's limit. Flings are routed through onKeyDown, so each step reuses the gallery's own
 * key handling; drag scrolling goes to the base class unchanged.
 */
package cn.albevex.home.Tab.Cases.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {
    private Context context;

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    // Turn a fling into a single step left or right, as a D-pad key press would
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int keyCode;
        // A swipe ending right of where it began sends 21, KEYCODE_DPAD_LEFT, which moves toward
        // the previous item. Any other fling, including one with no horizontal travel, sends 22,
        // KEYCODE_DPAD_RIGHT.
        if (isSwipeRight(e1, e2)) {
            keyCode = 21;
        } else {
            keyCode = 22;
        }
        onKeyDown(keyCode, null);
        // super.onFling is never called, so the gallery runs no momentum scroll of its own and the
        // fling velocity is ignored.
        return false;
    }

    
    // Measure with a practically unbounded height so the whole content is shown
    @Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // 0x1FFFFFFF fits within the spec's size bits, which lie below the two mode bits, so it
        // packs without loss.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0x1FFFFFFF, MeasureSpec.AT_MOST);  
             
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
    }

}
