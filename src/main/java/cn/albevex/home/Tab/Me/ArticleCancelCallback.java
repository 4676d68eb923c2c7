/*
 * Handles the server's answer to cancelling a collected tab-two item in the collect list. On a
 * positive result it broadcasts a count change and, if the result matches the selected item, a
 * cancel_collect notice. It then drops the item from the in-memory map, the per-user file cache
 * and the list view.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.Data.StyleItem;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

import java.util.Map;

class ArticleCancelCallback implements Callback {
	final CollectListActivity activity;

	ArticleCancelCallback(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
		// Only a positive result, read as the collect index, changes anything; zero or less leaves
		// every state untouched.
		if ((Integer) object > 0) {
			Intent countIntent = new Intent("cn.albevex.home.count_change");
			activity.sendBroadcast(countIntent);

			if (activity.tabTwoSelected != null
					&& activity.tabTwoSelected.getIndex() == (Integer) object) {
				Intent intent = new Intent("cn.albevex.home.cancel_collect");
				intent.putExtra("type", 2);
				intent.putExtra("param", activity.tabTwoSelected.getStyleDetail().getId());
				intent.putExtra("collect_id", activity.tabTwoSelected.getIndex());
				activity.sendBroadcast(intent);
			}

			// The cache is reloaded first, so other users' entries survive when this user's map is
			// written back and saved.
			activity.tabTwoLoaderTask.load();
			Map<String, Map<Integer, StyleItem>> entries = activity.tabTwoLoaderTask.getEntries();
			String loginUid = HomeApp.getInstance().getLoginUserId();
			activity.tabTwoData.remove((Integer) object);
			entries.put(loginUid, activity.tabTwoData);
			activity.tabTwoLoaderTask.setEntries(entries);
			activity.tabTwoLoaderTask.save();
			activity.tabTwoAdapter.setData(activity.tabTwoData);
			activity.tabTwoList.invalidateViews();

			// Clears the selection once the removal is finished.
			activity.tabTwoSelected = null;
		}
	}

	@Override
	public void onEmpty() {
		activity.showPopup(R.string.data_loading_error);
	}
}
