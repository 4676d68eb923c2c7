/*
 * Tab button that shows a centered text label and switches colors by selection state. When not
 * selected it shows a black background with white text; when selected, a light gray background
 * with black text. Each setSelected call reapplies the colors, so a selection change from the tab
 * bar shows at once.
 */
package com.melrerex.TabBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextTabBarButton extends TabBarButton {

	private TextView label = null;
	
	private Drawable normalBackground;
	private Drawable selectedBackground;
	private int normalTextColor;
	private int selectedTextColor;
	
	public TextTabBarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public TextTabBarButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The label is created before applyColors runs, so its text color is set on the first pass.
	 */
	private void init() {
		label = new TextView(getContext());
		RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this call turns centering
		// on.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.MATCH_PARENT);
		params.setMargins(0,0,0,0);
		addView(label, params);
		normalBackground = new ColorDrawable(Color.BLACK);
		selectedBackground = new ColorDrawable(Color.LTGRAY);
		normalTextColor = Color.WHITE;
		selectedTextColor = Color.BLACK;
		applyColors();
	}

	@SuppressLint("NewApi") private void applyColors() {
		Drawable backgroundToApply = normalBackground;
		int textColorToApply = normalTextColor;

		if(isSelected()) {
			backgroundToApply = selectedBackground;
			textColorToApply = selectedTextColor;
		}

		// setBackground only exists from API 16, so older devices use setBackgroundDrawable.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			setBackgroundDrawable(backgroundToApply);
		} else {
			setBackground(backgroundToApply);	
		}
		
		// Guards against setSelected running before init has created the label.
		if(label != null) {
			label.setTextColor(textColorToApply);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		applyColors();
	}

}
