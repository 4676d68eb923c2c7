/*
 * Maps each of the host's five tab buttons to its tab index, showing that tab and highlighting
 * that button together; clicks from any other view are ignored.
 */
package cn.albevex.home.Tab;

import android.view.View;

import cn.albevex.home.R;

class TabClickListener implements View.OnClickListener {

	final MainTabHostActivity hostActivity;

	TabClickListener(MainTabHostActivity hostActivity) {
		this.hostActivity = hostActivity;
	}
	
	@Override
	public void onClick(View view) {
		
		// Cases are not in index order: tab_guangchang is index 3 and tab_xiuetang index 2,
		// matching the button order used by updateTabSelection.
		switch (view.getId()) {
		case R.id.tab_case:
			this.hostActivity.tabHost.setCurrentTab(0);
			this.hostActivity.updateTabSelection(0);
			break;
			
		case R.id.tab_tuhang:	
			this.hostActivity.tabHost.setCurrentTab(1);
			this.hostActivity.updateTabSelection(1);
			break;
			
		case R.id.tab_guangchang:
			this.hostActivity.tabHost.setCurrentTab(3);
			this.hostActivity.updateTabSelection(3);
			break;
			
		case R.id.tab_wo:	
			this.hostActivity.tabHost.setCurrentTab(4);
			this.hostActivity.updateTabSelection(4);
			break;
			
		case R.id.tab_xiuetang:	
			this.hostActivity.tabHost.setCurrentTab(2);
			this.hostActivity.updateTabSelection(2);
			break;
		
		default:
			break;
		}
	}
}
