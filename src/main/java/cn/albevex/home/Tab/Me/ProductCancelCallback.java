/*
 * Handles the result of cancelling a collected case in tab one. A positive integer is treated as
 * the removed collect index, and a count_change broadcast is sent. When the selected case matches,
 * cancel_collect is announced with type 1, the case id and the index. The index is then dropped
 * from the tab data, the per-user cache file and the list before the selection is cleared.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.Data.CaseItem;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

import java.util.Map;

class ProductCancelCallback implements Callback {
    final CollectListActivity activity;

    ProductCancelCallback(CollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        // Zero or a negative result changes nothing and shows no message.
        if ((Integer) object > 0) {
            Intent countIntent = new Intent("cn.albevex.home.count_change");
            activity.sendBroadcast(countIntent);

            // For example, a selected index of 12 and a result of 12 send the broadcast; a result
            // of 9 skips it but still removes key 9.
            if (activity.tabOneSelected != null
                    && activity.tabOneSelected.getIndex() == (Integer) object) {
                Intent intent = new Intent("cn.albevex.home.cancel_collect");
                intent.putExtra("type", 1);
                intent.putExtra("param", activity.tabOneSelected.getCaseData().getId());
                intent.putExtra("collect_id", activity.tabOneSelected.getIndex());
                activity.sendBroadcast(intent);
            }

            // The cache is loaded so other users' entries survive when this user's map is written.
            activity.tabOneLoaderTask.load();
            Map<String, Map<Integer, CaseItem>> entries = activity.tabOneLoaderTask.getEntries();
            String loginUid = HomeApp.getInstance().getLoginUserId();
            activity.tabOneData.remove((Integer) object);
            entries.put(loginUid, activity.tabOneData);
            activity.tabOneLoaderTask.setEntries(entries);
            activity.tabOneLoaderTask.save();
            activity.tabOneAdapter.setItems(activity.tabOneData);
            activity.tabOneList.invalidateViews();

            activity.tabOneSelected = null;
        }
    }

    @Override
    public void onEmpty() {
        activity.showPopup(R.string.data_loading_error);
    }
}
