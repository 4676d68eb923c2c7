package cn.albevex.home.Tab.Communicate;

import android.view.View;

class ThreadDetailClickListener implements View.OnClickListener {
	final ThreadDetailActivity activity;

	ThreadDetailClickListener(ThreadDetailActivity paramThreadDetailActivity) {
		this.activity = paramThreadDetailActivity;
	}

	public void onClick(View paramView) {
		// Reloads the thread through the activity's refreshData.
		this.activity.refreshData();
	}
}
