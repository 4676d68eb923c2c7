/*
 * Lays out tab buttons in a horizontal row of equal widths and keeps their selected flags in step.
 * The starting selected index comes from the first styled attribute and defaults to 0. Each button
 * is marked as it is added. Each button also gets a selection listener that sends its presses back
 * through selectTab and then to the bar's listener.
 */
package com.melrerex.TabBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.albevex.home.R;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends LinearLayout {
	
	private int selectedIndex = 0;
	
	List<TabBarButton> tabButtons;
	
	OnTabSelectedListener listener = null;
	
	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}
	
	@SuppressLint("NewApi") public TabBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}
	
	private void readAttributes(AttributeSet attrs) {
		setOrientation(HORIZONTAL);
		tabButtons = new ArrayList<TabBarButton>();
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TabBar);
		// Reads index 0 of the styleable array; when it is absent, the selected index stays 0.
		if(ta.hasValue(0)) {
			int selectedIndexValue = ta.getInteger(0, 0);
			this.selectedIndex = selectedIndexValue;
		}
		ta.recycle();
	}
	
	/**
	 * Clears the selection on every other button; an index outside the list leaves all buttons
	 * unselected.
	 */
	public void selectTab(int which) {
		int counter = 0;
		for (TabBarButton button : tabButtons) {
			if(counter == which) {
				button.setSelected(true);
			} else {
				button.setSelected(false);
			}
			counter ++;
		}
	}
	
	public void addButton(TabBarButton button) {
		tabButtons.add(button);
		// Zero width with weight 1 splits the bar evenly; for example, three buttons each get a
		// third of the width.
		LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		params.weight = 1;
		addView(button, params);
		// The new button's index is size minus one, so with a starting index of 2 only the third
		// button added starts selected.
		if((tabButtons.size() - 1) == selectedIndex) {
			button.setSelected(true);
		} else {
			button.setSelected(false);
		}
		button.setListener(new TabBarSelectionListener(this));
	}
	
	public void setListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}
	
}
