/*
 * Finishes cancelling a collected company in tab four. A positive result, used as the collect id,
 * triggers a count_change broadcast. If the id matches the selected company, it also sends a
 * cancel_collect broadcast with type 4. The id is then removed from the tab's data, its per-user
 * file cache and the list view. An empty result shows the loading-error popup.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

import java.util.Map;

class CompanyCancelCallback implements Callback {
	final CollectListActivity activity;

	CompanyCancelCallback(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
		if ((Integer) object > 0) {
			Intent countIntent = new Intent("cn.albevex.home.count_change");
			activity.sendBroadcast(countIntent);

			// The company id and collect id come from the selection, so this broadcast is skipped
			// when nothing is selected or the ids differ.
			if (activity.tabFourSelected != null
					&& activity.tabFourSelected.getCollectId() == (Integer) object) {
				Intent intent = new Intent("cn.albevex.home.cancel_collect");
				intent.putExtra("type", 4);
				intent.putExtra("param", activity.tabFourSelected.getCompany().getCompanyId());
				intent.putExtra("collect_id", activity.tabFourSelected.getCollectId());
				activity.sendBroadcast(intent);
			}

			// Reloading before the put keeps other users' cached companies when the file is
			// rewritten.
			activity.tabFourLoaderTask.load();
			Map<String, Map<Integer, CollectCompany>> entries = activity.tabFourLoaderTask.getEntries();
			String loginUid = HomeApp.getInstance().getLoginUserId();
			activity.tabFourData.remove((Integer) object);
			entries.put(loginUid, activity.tabFourData);
			activity.tabFourLoaderTask.setEntries(entries);
			activity.tabFourLoaderTask.save();
			activity.tabFourAdapter.setCompanies(activity.tabFourData);
			activity.tabFourList.invalidateViews();

			// The selection is reset only after a successful removal.
			activity.tabFourSelected = null;
		}
	}

	@Override
	public void onEmpty() {
		activity.showPopup(R.string.data_loading_error);
	}
}
