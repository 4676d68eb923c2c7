/*
 * Callback that the touch handler calls with the tab button that was pressed.
 */
package com.melrerex.TabBar;

public interface OnButtonPressListener {
	public void onButtonPressed(TabBarButton button);
}
