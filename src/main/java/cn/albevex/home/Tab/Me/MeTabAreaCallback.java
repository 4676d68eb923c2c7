/*
 * Receives the area list, logs each code and name, and hands the list to userFetchListener to
 * store and save. It then posts message 6 to the UI handler. An empty result is only logged, so no
 * message 6 is sent.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.CodeName;
import cn.albevex.home.task.Callback;

import java.util.List;

class MeTabAreaCallback implements Callback {
    final MeTabActivity activity;


    MeTabAreaCallback(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onEmpty() {
        Log.v("area", "error");
    }

    @Override
    public void onResult(Object result) {
        // The cast is unchecked, so the list is kept in collectList as well as being passed on for
        // saving.
        activity.collectList = (List) result;
        for (int i = 0; i < activity.collectList.size(); i++) {
            Log.v(String.valueOf(activity.collectList.get(i).getCode()), activity.collectList.get(i).getName());
        }
        activity.userFetchListener.setAreaList(activity.collectList);
        activity.userFetchListener.saveAreas();
        activity.uiHandler.sendEmptyMessage(6);
    }
}
