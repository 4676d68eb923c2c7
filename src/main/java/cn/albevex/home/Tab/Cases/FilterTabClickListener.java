/*
 * Style filter tab click: marks the style tab selected, deselects the type, space and budget tabs
 * and resets their backgrounds. It then opens the filter popup below the tab with an icon adapter
 * over the style list.
 */
package cn.albevex.home.Tab.Cases;

import android.view.View;

import cn.albevex.home.R;

class FilterTabClickListener implements View.OnClickListener
{
	final CasesTabActivity owner;
	
	FilterTabClickListener(CasesTabActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		owner.styleLayout.setSelected(true);
        owner.typeLayout.setSelected(false);
        owner.typeLayout.setBackgroundResource(R.drawable.filter_press_tab_middle);
        
        owner.spaceLayout.setSelected(false);
        owner.spaceLayout.setBackgroundResource(R.drawable.filter_press_tab_bottom);
        
        owner.budgetLayout.setSelected(false);
        owner.budgetLayout.setBackgroundResource(R.drawable.filter_press_tab_bottom);

        CategoryIconAdapter adapter = new CategoryIconAdapter(owner, owner, owner.styleList, 1);
        owner.showFilterPopup(adapter, owner.styleFilterKind);
        // The -7 y offset moves the popup seven pixels up from the tab's bottom edge.
        owner.filterPopup.showAsDropDown(v, 0, -7);

		
	}

}
