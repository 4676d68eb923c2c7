/*
 * Applies a fetched page of collected cases to tab one. A first load clears the tab data, saves
 * the page as this user's cached entry and sets the page to 1. A later load advances the page only
 * when items came back. Every result merges into the tab data, sends handler message 3 and ends
 * loading and refresh; empty results also show a popup.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.CaseItem;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

import java.util.Map;

class ProductPageCallback implements Callback {
	final CollectListActivity activity;

	ProductPageCallback(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
		@SuppressWarnings("unchecked")
		Map<Integer, CaseItem> items = (Map<Integer, CaseItem>) object;
		if (activity.tabOneFirstLoad) {
			activity.tabOneLoaderTask.load();
			Map<String, Map<Integer, CaseItem>> entries = activity.tabOneLoaderTask.getEntries();
			String loginUid = HomeApp.getInstance().getLoginUserId();
			activity.tabOneData.clear();
			entries.put(loginUid, items);
			activity.tabOneLoaderTask.setEntries(entries);
			activity.tabOneLoaderTask.save();
			activity.tabOnePage = 1;
		} else {
			// For example, page 2 followed by 10 items becomes 3, while zero items keep it at 2.
			if (items.size() > 0) {
				activity.tabOnePage++;
			}
		}

		// Items whose keys are already present replace the old entries.
		activity.tabOneData.putAll(items);
		activity.handler.sendEmptyMessage(3);
		activity.tabOneLoading = false;
		activity.tabOneList.onRefreshComplete();
		activity.tabOneList.removeFooterView(activity.footerView);
		if (items.size() == 0) {
			if (activity.tabOneFirstLoad) {
				activity.showPopup(R.string.data_empty);
			} else {
				activity.showPopup(R.string.data_none_more);
			}
		}
	}

	@Override
	public void onEmpty() {
		activity.tabOneLoading = false;
		activity.tabOneList.onRefreshComplete();
		activity.tabOneList.removeFooterView(activity.footerView);
		activity.showPopup(R.string.data_loading);
	}
}
