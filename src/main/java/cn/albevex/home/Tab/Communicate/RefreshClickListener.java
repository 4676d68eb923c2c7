/*
 * Refresh button for the thread detail screen: reloads page 1 in the default ordering, with
 * orderBy set to "no".
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{

	final ThreadDetailActivity activity;
	
	RefreshClickListener(ThreadDetailActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.threadListView.setSelection(0);
		activity.threadListView.prepareForRefresh();
		activity.deselectReplyTab();
		activity.orderBy = "no";
		// RefreshRunnable also restarts polling once the load is done.
		activity.postAdapter.loadPosts(1, (activity.site == null) ? activity.defaultSite
		    				: activity.site, activity.threadTid, activity.orderBy, 1, new RefreshRunnable(this));
	}

}
