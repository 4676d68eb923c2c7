/*
 * Title bar layout that holds a centered view and a left view. Each setter removes the view it
 * placed earlier before adding the new one, so at most one of each is present. The center view is
 * cast to TextView and styled white at 16 sp.
 */
package com.melrerex.ToolBar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ToolBar extends RelativeLayout {

	private View centerView = null;
	private View leftView = null;
	private View rightView = null;
	
	public ToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public ToolBar(Context context) {
		super(context);
		init();
	}

	private void init() {

	}
	
	public void setCenterView(View view) {
		// Removing the old view first stops a second view from stacking in the same spot.
		if(centerView != null) {
			removeView(centerView);
		}
		RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// MATCH_PARENT equals RelativeLayout.TRUE (-1), so this call turns centering on.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.MATCH_PARENT);
		((TextView) view).setTextColor(Color.WHITE);
		((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// Any view that is not a TextView has already failed with a ClassCastException at the
		// casts above.
		addView(view, params);
		centerView = view;
	}
	
	public void setLeftView(View view) {
		if(leftView!=null) {
			removeView(leftView);
		}
		RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The left view is centered vertically and pinned to the left edge.
		params.addRule(RelativeLayout.CENTER_VERTICAL, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, LayoutParams.MATCH_PARENT);
		addView(view, params);
		leftView = view;
	}
}
