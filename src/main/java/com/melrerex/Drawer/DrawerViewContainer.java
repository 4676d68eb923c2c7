/*
 * Builds a RelativeLayout that holds two full-size child layouts. The content layer keeps a right
 * margin as wide as the menu width. The drawer layer is added after it, so it sits on top. Every
 * constructor runs the same init.
 */
package com.melrerex.Drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.melrerex.Util.DensityUtils;

public class DrawerViewContainer extends RelativeLayout {
	public enum DrawerState {
		OPEN,
		CLOSE
	}
	
	private RelativeLayout contentView = null;
	private RelativeLayout drawerView = null;
	private View shadowView = null;
	private View menuView = null;
	
	private DrawerState state = DrawerState.CLOSE;
	
	public DrawerViewContainer(Context context) {
		super(context);
		init();
	}
	
	public DrawerViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public DrawerViewContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		contentView = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams contentViewParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Leaves a strip along the right edge, as wide as the menu width, that the content layer
		// does not cover.
		contentViewParam.setMargins(0, 0, getMenuWidth() , 0);
		addView(contentView, contentViewParam);
		
		drawerView = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams drawerViewParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Added second, so it is drawn above the content layer.
		addView(drawerView, drawerViewParam);
	}
	
	/**
	 * Converts a fixed 80 dp to pixels for the current screen density.
	 */
	private int getMenuWidth() {
		return DensityUtils.dpToPx(80, getContext());
	}
	
}
