/*
 * Opens the Me tab in view mode 1 by setting the static MeTabActivity.viewMode and then starting
 * MainTabHostActivity with tab index 4.
 */
package cn.albevex.home.Tab.Styles;

import android.view.View;
import android.view.View.OnClickListener;

import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Me.MeTabActivity;

class MeTabClickListener implements OnClickListener {

	final StylesTabActivity activity;
	
	MeTabClickListener(StylesTabActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MeTabActivity.viewMode = 1;
		MainTabHostActivity.start(activity, 4);
	}

}
