/*
 * Shows the fans count in the post count label and ends the pull-to-refresh state.
 * onRefreshComplete runs on both the result and the empty path, so the refresh indicator stops
 * whether or not a count arrived.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.Data.User;
import cn.albevex.home.task.Callback;

class MeTabCountCallback implements Callback {
    final MeTabActivity activity;


    MeTabCountCallback(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onEmpty() {
        Log.v("postcount", "error");
        activity.refreshScroll.onRefreshComplete();
    }

    @Override
    public void onResult(Object result) {
        User user = (User) result;
        // A null user leaves the label unchanged; 4 fans would show as "（4）".
        if (user != null) {
            activity.postCountText.setText(String.format("（%1$s）", new Object[]{String.valueOf(user.getFansCount())}));
        }
        activity.refreshScroll.onRefreshComplete();
    }
}
