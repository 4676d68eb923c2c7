/*
 * Close button for the thread detail screen: stops the refresh timer, clears it, then finishes the
 * activity.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

	final ThreadDetailActivity activity;
	
	CloseClickListener(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshTimer.cancel();
		// RefreshRunnable schedules polling only while refreshTimer is non-null.
		activity.refreshTimer = null;
		activity.finish();
	}

}
