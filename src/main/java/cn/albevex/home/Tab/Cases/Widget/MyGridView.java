/*
 * A GridView whose measured height covers every row rather than the height its parent offers.
 */
package cn.albevex.home.Tab.Cases.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context, AttributeSet attrs) {   
	    super(context, attrs);
	}
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {   
	    super(context, attrs, defStyle);
	}
	// Measure with a practically unbounded height so all rows are shown
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
	    // In AT_MOST mode GridView adds up the heights of all rows, capped only by this value,
	    // which still fits in the spec's size bits.
	    heightMeasureSpec = MeasureSpec.makeMeasureSpec(0x1FFFFFFF, MeasureSpec.AT_MOST);  
	             
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
	}
}
