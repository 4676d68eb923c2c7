/*
 * Receives the budget list and keeps it in postList. It logs each value and label, passes the list
 * to avatarLoader to set and save, and then posts message 7. An empty result is only logged, so no
 * message 7 is sent.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.ValueLabel;
import cn.albevex.home.task.Callback;

import java.util.List;

class MeTabBudgetCallback implements Callback {
    final MeTabActivity activity;


    MeTabBudgetCallback(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onEmpty() {
        Log.v("budget", "error");
    }

    @Override
    public void onResult(Object result) {
        activity.postList = (List) result;
        for (int i = 0; i < activity.postList.size(); i++) {
            Log.v(String.valueOf(activity.postList.get(i).getValue()), activity.postList.get(i).getLabel());
        }
        activity.avatarLoader.setBudgetList(activity.postList);
        activity.avatarLoader.saveBudgets();
        activity.uiHandler.sendEmptyMessage(7);
    }
}
