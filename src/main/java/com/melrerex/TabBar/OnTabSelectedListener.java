/*
 * Callback that receives the zero-based index of the tab a press selected.
 */
package com.melrerex.TabBar;

public interface OnTabSelectedListener {
	public void onTabSelected(int tabIndex);
}
