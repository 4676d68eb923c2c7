/*
 * Click handler that reloads the thread detail screen's data through the activity's refreshData.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class ThreadDetailClickListener implements View.OnClickListener {
	final ThreadDetailActivity activity;

	ThreadDetailClickListener(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.refreshData();
	}
}
