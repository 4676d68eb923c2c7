/*
 * Turns a button press into a tab selection. It finds the pressed button's position in the bar's
 * list, selects that tab, and then notifies the bar's listener.
 */
package com.melrerex.TabBar;

class TabBarSelectionListener implements OnButtonPressListener{
	
	final TabBar tabBar;
	
	TabBarSelectionListener(TabBar tabBar) {
		this.tabBar = tabBar;
	} 
	
	@Override
	public void onButtonPressed(TabBarButton button) {
		int counter = 0;
		for (TabBarButton testButton : tabBar.tabButtons) {
			// Compares by identity; a button that is not in the list triggers nothing.
			if(button == testButton) {
				tabBar.selectTab(counter);
				if(tabBar.listener != null) {
					tabBar.listener.onTabSelected(counter);
				}
				break;
			}
			counter ++;
		}
	}
}
