/*
 * Type tab click: marks the type tab selected and deselects the style, space and budget tabs with
 * the bottom tab background. It then opens the filter popup below the tab with a category adapter
 * over the type list and the owner's spaceFilterKind value.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

import cn.albevex.home.R;

class SortTabClickListener implements View.OnClickListener
{
	final CasesTabActivity owner;
	
	SortTabClickListener(CasesTabActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
        owner.typeLayout.setSelected(true);

        owner.styleLayout.setSelected(false);
        owner.styleLayout.setBackgroundResource(R.drawable.filter_press_tab_bottom);
        
        owner.spaceLayout.setSelected(false);
        owner.spaceLayout.setBackgroundResource(R.drawable.filter_press_tab_bottom);
        
        owner.budgetLayout.setSelected(false);
        owner.budgetLayout.setBackgroundResource(R.drawable.filter_press_tab_bottom);
        
        CategoryAdapter adapter = new CategoryAdapter(owner, owner, owner.typeList, 1);
        owner.showFilterPopup(adapter, owner.spaceFilterKind);
        // The -6 y offset moves the popup six pixels up from the tab's bottom edge.
        owner.filterPopup.showAsDropDown(v, 0, -6);

	}

}
