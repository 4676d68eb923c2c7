/*
 * Switches tabs by starting the activity class stored at the chosen index of
 * MainTabBar.tabClasses, with no transition animation, and then finishing the old activity so it
 * leaves the back stack.
 */
package cn.albevex.home;

import android.content.Intent;

import com.melrerex.TabBar.OnTabSelectedListener;

class TabSelectListener implements OnTabSelectedListener {

	final MainTabBar bar;

	TabSelectListener(MainTabBar bar) {
		this.bar = bar;
	}

	@Override
	public void onTabSelected(int index) {
		// With no current activity there is nothing to start from or finish, so the tap is
		// ignored.
		if (bar.currentActivity != null) {
			Class<?> cls = (Class<?>) bar.tabClasses.get(index);
			Intent intent = new Intent(bar.currentActivity, cls);
			bar.currentActivity.startActivity(intent);
			bar.currentActivity.overridePendingTransition(0, 0);
			bar.currentActivity.finish();
		}
	}

}
