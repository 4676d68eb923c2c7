/*
 * Applies a tapped category from the style or space filter popup to CasesTabActivity, in the same
 * way as CategoryButtonClickListener. owner.type 1 writes the style filter and 2 writes the space
 * filter. Each branch records the index, updates the static category and its label, refreshes the
 * list and dismisses the popup.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

class CategoryPopupClickListener implements View.OnClickListener {
	
	final CategoryIconAdapter owner;

	private final int index;
	
	CategoryPopupClickListener(CategoryIconAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The tabs are reset even when type matches neither branch; in that case nothing else
		// changes.
		this.owner.activity.resetFilterTabs();
		if(owner.type == 1){
			owner.activity.styleIndex = index;
			CasesTabActivity.styleCategory.setId(owner.categories.get(index).getId());
			CasesTabActivity.styleCategory.setName(owner.categories.get(index).getName());
			owner.activity.styleText.setText(CasesTabActivity.styleCategory.getName());
			owner.activity.listView.setmheaderheight(0);
			owner.activity.listView.startRefresh();
			owner.activity.filterPopup.dismiss();
		}else if(owner.type == 2){
			owner.activity.spaceIndex = index;
			CasesTabActivity.spaceCategory.setId(owner.categories.get(index).getId());
			CasesTabActivity.spaceCategory.setName(owner.categories.get(index).getName());
			owner.activity.spaceText.setText(CasesTabActivity.spaceCategory.getName());
			owner.activity.listView.setmheaderheight(0);
			owner.activity.listView.startRefresh();
			owner.activity.filterPopup.dismiss();
		}
	}
}
