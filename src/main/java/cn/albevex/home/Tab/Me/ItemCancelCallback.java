/*
 * Completes cancelling a collected post in tab three. A positive result is treated as the collect
 * index, and a count_change broadcast is sent. If the selected post has that index, a
 * cancel_collect broadcast with type 3 follows. The index is then removed from the tab's data, its
 * per-user file cache and the list, and the selection is cleared. Empty results show the
 * loading-error popup.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.Data.PostItem;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

import java.util.Map;

class ItemCancelCallback implements Callback {
	final CollectListActivity activity;

	ItemCancelCallback(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
		if ((Integer) object > 0) {
			Intent countIntent = new Intent("cn.albevex.home.count_change");
			activity.sendBroadcast(countIntent);

			if (activity.tabThreeSelected != null
					&& activity.tabThreeSelected.getIndex() == (Integer) object) {
				Intent intent = new Intent("cn.albevex.home.cancel_collect");
				intent.putExtra("type", 3);
				// Unlike the other tabs, collect_id here carries the post id, which
				// CollectCancelReceiver matches against each item's post.
				intent.putExtra("collect_id", activity.tabThreeSelected.getPost().getPostId());
				activity.sendBroadcast(intent);
			}

			// Loaded first so other users' cached posts survive the save.
			activity.tabThreeLoaderTask.load();
			Map<String, Map<Integer, PostItem>> entries = activity.tabThreeLoaderTask.getEntries();
			String loginUid = HomeApp.getInstance().getLoginUserId();
			activity.tabThreeData.remove((Integer) object);
			entries.put(loginUid, activity.tabThreeData);
			activity.tabThreeLoaderTask.setEntries(entries);
			activity.tabThreeLoaderTask.save();
			activity.tabThreeAdapter.setData(activity.tabThreeData);
			activity.tabThreeList.invalidateViews();

			activity.tabThreeSelected = null;
		}
	}

	@Override
	public void onEmpty() {
		activity.showPopup(R.string.data_loading_error);
	}
}
