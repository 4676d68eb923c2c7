/*
 * Merges a page of fetched tab-two items into the collect list. A first load clears the data,
 * writes the page as this user's cached entry and resets the page counter to 1. A later load
 * appends the items and advances the page only when items came back. Both paths end loading and
 * refresh and remove the footer; onEmpty does the same and shows a loading popup.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.StyleItem;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

import java.util.Map;

class ArticlePageCallback implements Callback {
	final CollectListActivity activity;

	ArticlePageCallback(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
		@SuppressWarnings("unchecked")
		Map<Integer, StyleItem> items = (Map<Integer, StyleItem>) object;
		// Only the first page is written to the file cache, so the saved entry never includes
		// load-more pages.
		if (activity.tabTwoFirstLoad) {
			activity.tabTwoLoaderTask.load();
			Map<String, Map<Integer, StyleItem>> entries = activity.tabTwoLoaderTask.getEntries();
			String loginUid = HomeApp.getInstance().getLoginUserId();
			activity.tabTwoData.clear();
			entries.put(loginUid, items);
			activity.tabTwoLoaderTask.setEntries(entries);
			activity.tabTwoLoaderTask.save();
			activity.tabTwoPage = 1;
		} else {
			// An empty page leaves the counter alone; for example, page 2 with no items stays 2.
			if (items.size() > 0) {
				activity.tabTwoPage++;
			}
		}

		activity.tabTwoData.putAll(items);
		activity.handler.sendEmptyMessage(3);
		activity.tabTwoLoading = false;
		activity.tabTwoList.onRefreshComplete();
		activity.tabTwoList.removeFooterView(activity.footerView);
		// An empty first page shows the data_empty popup, and an empty later page shows
		// data_none_more.
		if (items.size() == 0) {
			if (activity.tabTwoFirstLoad) {
				activity.showPopup(R.string.data_empty);
			} else {
				activity.showPopup(R.string.data_none_more);
			}
		}
	}

	@Override
	public void onEmpty() {
		activity.tabTwoLoading = false;
		activity.tabTwoList.onRefreshComplete();
		activity.tabTwoList.removeFooterView(activity.footerView);
		activity.showPopup(R.string.data_loading);
	}
}
