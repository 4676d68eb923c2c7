/*
 * Click handler for the styles tab's drawer button that toggles the sliding menu, which
 * MainTabHostActivity holds in a static field, passing true to toggle.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;
import android.view.View.OnClickListener;

import cn.albevex.home.Tab.MainTabHostActivity;

class DrawerToggleListener implements OnClickListener {
	final StylesTabActivity activity;

	DrawerToggleListener(StylesTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainTabHostActivity.slidingMenu.toggle(true);
	}
}
