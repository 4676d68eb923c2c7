/*
 * Tab click handler that clears the current tab selection before switching the activity to the
 * forum view.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class CommunicateTabClickListener implements View.OnClickListener{

	final CommunicateTabActivity activity;
	
	CommunicateTabClickListener(CommunicateTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deselectTab();
		activity.showForumView();
	}

}
