/*
 * Opens the forum picker in the editor. The list cached for the current city site is used if there
 * is one; otherwise it is fetched first.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

import cn.albevex.home.HomeApp;

class ForumLoadClickListener implements View.OnClickListener{

	final ThreadEditorActivity activity;
	
	ForumLoadClickListener(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Cache hit: the stored list becomes the picker's source at once.
		if (activity.forumStore.getForums().containsKey(HomeApp.getInstance().getCitySite())) {
			activity.forumList = activity.forumStore.getForums().get(HomeApp.getInstance().getCitySite());
			activity.showForumPicker();
		}
		else {
			// Cache miss: the fetched list is handled by ForumPickerListCallback, which gets this
			// listener.
			ForumRequests.getForumTypes(activity, new ForumPickerListCallback(this), true);
		}
	}

}
