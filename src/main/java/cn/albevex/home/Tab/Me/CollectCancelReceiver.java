/*
 * Removes a cancelled collect from one of the four collect list tabs when a cancel intent arrives.
 * The type extra picks the tab and collect_id picks the entry. Each branch reloads that tab's file
 * cache, removes the entry from the in-memory map and stores the map under the logged-in user. It
 * then saves the cache and refreshes the adapter and list. A tab is touched only when its view
 * exists, its data is non-empty and the id is positive.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.Data.CaseItem;
import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.Data.PostItem;
import cn.albevex.home.Data.StyleItem;
import cn.albevex.home.HomeApp;
import cn.albevex.home.callback.IntentReceiver;

import java.util.Map;

class CollectCancelReceiver implements IntentReceiver {
    final CollectListActivity activity;

    CollectCancelReceiver(CollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receiveIntent(Intent intent) {
        // A missing type falls back to tab one, and a missing collect_id falls back to 0, which
        // every branch ignores.
        int type = intent.getIntExtra("type", 1);
        int collectId = intent.getIntExtra("collect_id", 0);
        String loginUid = HomeApp.getInstance().getLoginUserId();

        switch (type) {
            case 1:
                // A tab whose view was never built is skipped, so an intent that arrives before
                // the tab opens changes nothing.
                if (activity.tabOneView != null && activity.tabOneData.size() > 0 && collectId > 0) {
                    // Loading before the put keeps other users' cached entries when this user's
                    // map is written back.
                    activity.tabOneLoaderTask.load();
                    Map<String, Map<Integer, CaseItem>> entries = activity.tabOneLoaderTask.getEntries();
                    activity.tabOneData.remove(collectId);
                    entries.put(loginUid, activity.tabOneData);
                    activity.tabOneLoaderTask.setEntries(entries);
                    activity.tabOneLoaderTask.save();
                    activity.tabOneAdapter.setItems(activity.tabOneData);
                    activity.tabOneList.invalidateViews();
                }
                break;
            case 2:
                if (activity.tabTwoView != null && activity.tabTwoData.size() > 0 && collectId > 0) {
                    activity.tabTwoLoaderTask.load();
                    Map<String, Map<Integer, StyleItem>> entries = activity.tabTwoLoaderTask.getEntries();
                    activity.tabTwoData.remove(collectId);
                    entries.put(loginUid, activity.tabTwoData);
                    activity.tabTwoLoaderTask.setEntries(entries);
                    activity.tabTwoLoaderTask.save();
                    activity.tabTwoAdapter.setData(activity.tabTwoData);
                    activity.tabTwoList.invalidateViews();
                }
                break;
            case 3:
                if (activity.tabThreeView != null && activity.tabThreeData.size() > 0 && collectId > 0) {
                    activity.tabThreeLoaderTask.load();
                    Map<String, Map<Integer, PostItem>> entries = activity.tabThreeLoaderTask.getEntries();

                    // For tab three, collect_id is compared with each item's post id rather than
                    // used as a map key, so the map is scanned.
                    for (int index : activity.tabThreeData.keySet()) {
                        PostItem item = activity.tabThreeData.get(index);
                        if (item.getPost().getPostId() == collectId) {
                            activity.tabThreeData.remove(index);
                            // Stopping right after the removal is required, because continuing to
                            // iterate a key set that was just modified would throw.
                            break;
                        }
                    }
                    // If no post matches, the unchanged map is still saved and the list is still
                    // refreshed.
                    entries.put(loginUid, activity.tabThreeData);
                    activity.tabThreeLoaderTask.setEntries(entries);
                    activity.tabThreeLoaderTask.save();
                    activity.tabThreeAdapter.setData(activity.tabThreeData);
                    activity.tabThreeList.invalidateViews();
                }
                break;
            case 4:
                if (activity.tabFourView != null && activity.tabFourData.size() > 0 && collectId > 0) {
                    activity.tabFourLoaderTask.load();
                    Map<String, Map<Integer, CollectCompany>> entries = activity.tabFourLoaderTask.getEntries();
                    // Tab four removes by key directly and refreshes through setCompanies instead
                    // of setItems or setData.
                    activity.tabFourData.remove(collectId);
                    entries.put(loginUid, activity.tabFourData);
                    activity.tabFourLoaderTask.setEntries(entries);
                    activity.tabFourLoaderTask.save();
                    activity.tabFourAdapter.setCompanies(activity.tabFourData);
                    activity.tabFourList.invalidateViews();
                }
                break;
        }
    }
}
