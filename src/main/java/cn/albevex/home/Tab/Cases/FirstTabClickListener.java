/*
 * Handles a tap on the space filter tab: it marks the space tab selected, deselects the other
 * three tabs and resets their backgrounds, then shows the filter popup with space categories below
 * the tapped view.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	final CasesTabActivity activity;
	
	FirstTabClickListener(CasesTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.spaceLayout.setSelected(true);
		activity.typeLayout.setSelected(false);
		activity.typeLayout.setBackgroundResource(2130837859);
		activity.styleLayout.setSelected(false);
		activity.styleLayout.setBackgroundResource(2130837858);
		
		activity.budgetLayout.setSelected(false);
		activity.budgetLayout.setBackgroundResource(2130837859);
		
		// The adapter is built over spaceList, the popup is opened with typeFilterKind, and it
		// drops 7 pixels higher than the tab's bottom edge.
		CategoryIconAdapter adapter = new CategoryIconAdapter(activity, activity, activity.spaceList, 2);
		activity.showFilterPopup(adapter, activity.typeFilterKind);
		activity.filterPopup.showAsDropDown(v, 0, -7);		
	}
}
