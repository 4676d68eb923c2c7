/*
 * Handles a tap on the budget filter tab: it selects the budget tab, deselects the type, style and
 * space tabs and resets their backgrounds, then opens the filter popup listing budget categories
 * below the tapped view.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	final CasesTabActivity activity;
	
	SecondTabClickListener(CasesTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.budgetLayout.setSelected(true);
		activity.typeLayout.setSelected(false);
		activity.typeLayout.setBackgroundResource(2130837859);
		activity.styleLayout.setSelected(false);
		activity.styleLayout.setBackgroundResource(2130837859);
		activity.spaceLayout.setSelected(false);
		activity.spaceLayout.setBackgroundResource(2130837858);
		// Uses CategoryAdapter, not the CategoryIconAdapter used for the space tab, and passes
		// budgetFilterKind, with the same -7 vertical offset.
		CategoryAdapter adapter = new CategoryAdapter(activity, activity, activity.budgetList, 2);
		activity.showFilterPopup(adapter, activity.budgetFilterKind);
		activity.filterPopup.showAsDropDown(v, 0, -7);
	}
}
