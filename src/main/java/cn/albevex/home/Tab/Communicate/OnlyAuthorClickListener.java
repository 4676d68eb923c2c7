/*
 * Switches the detail list to the second ordering mode by reloading page 1 with orderBy "yes".
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class OnlyAuthorClickListener implements View.OnClickListener{

	final ThreadDetailActivity activity;
	
	OnlyAuthorClickListener(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The list is scrolled to the top and its refresh header shown first, so the reload
		// appears as a pull-to-refresh.
		activity.threadListView.setSelection(0);
		activity.threadListView.prepareForRefresh();
		activity.selectReplyTab();
		activity.orderBy = "yes";
		// The activity's site is used when set, otherwise defaultSite.
		activity.postAdapter.loadPosts(1, (activity.site == null) ? activity.defaultSite 
				: activity.site, activity.threadTid, activity.orderBy, 1, new OnlyAuthorRunnable(this));
	}

}
