/*
 * Applies a tapped category from the house-type or budget filter popup to CasesTabActivity. It
 * resets the filter tabs, records the chosen index, copies the category into a static filter
 * object, shows its name, then refreshes the list and closes the popup.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

class CategoryButtonClickListener implements View.OnClickListener {
	
	final CategoryAdapter adapter;

	private final int position;

	CategoryButtonClickListener(CategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Runs for every filterType, so a filterType other than 1 or 2 only resets the tabs and
		// leaves the popup open.
		this.adapter.activity.resetFilterTabs();
		if(adapter.filterType == 1){
			adapter.activity.typeIndex = position;
			// The id and name go into a static Category on CasesTabActivity, so the choice is
			// shared by everything that reads that field, not just this activity instance.
			CasesTabActivity.houseTypeCategory.setId(adapter.categories.get(position).getId());
			CasesTabActivity.houseTypeCategory.setName(adapter.categories.get(position).getName());
			adapter.activity.typeText.setText(CasesTabActivity.houseTypeCategory.getName());
			// The header height is set to zero before startRefresh, so the reload with the new
			// filter starts from a collapsed header.
			adapter.activity.listView.setmheaderheight(0);
			adapter.activity.listView.startRefresh();
			adapter.activity.filterPopup.dismiss();
		}else if(adapter.filterType == 2){
			adapter.activity.budgetIndex = position;
			CasesTabActivity.budgetCategory.setId(adapter.categories.get(position).getId());
			CasesTabActivity.budgetCategory.setName(adapter.categories.get(position).getName());
			adapter.activity.budgetText.setText(CasesTabActivity.budgetCategory.getName());
			adapter.activity.listView.setmheaderheight(0);
			adapter.activity.listView.startRefresh();
			adapter.activity.filterPopup.dismiss();
		}
	}
}
