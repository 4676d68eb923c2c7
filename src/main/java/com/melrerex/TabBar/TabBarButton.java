/*
 * Base tab button, a RelativeLayout that installs a touch listener on creation. Through that
 * listener, a press reports the button to whatever press listener is set.
 */
package com.melrerex.TabBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TabBarButton extends RelativeLayout {

	/**
	 * Stays null until setListener is called; the touch listener checks for null before using it.
	 */
	OnButtonPressListener listener = null;
	
	public TabBarButton(Context context) {
		super(context);
		init();
	}
	
	public TabBarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public TabBarButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnTouchListener(new ButtonTouchListener(this));
	}
	
	public void setListener(OnButtonPressListener listener){
		this.listener = listener;
	}
}
