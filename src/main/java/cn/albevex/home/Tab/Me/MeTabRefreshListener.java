/*
 * perform branches on the activity's loggedIn flag. When set, it requests user counts for the
 * logged-in user, reported to questionListener. Otherwise it refreshes the order count on the
 * activity. The flag is a copy that MeTabToggleListener updates from the app singleton.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.HomeApp;
import cn.albevex.home.callback.IntentActionCallback;
import cn.albevex.home.task.UserCountTask;

import java.util.concurrent.Executors;

class MeTabRefreshListener implements IntentActionCallback {
    final MeTabActivity activity;


    MeTabRefreshListener(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void perform() {
        if (activity.loggedIn) {
            UserCountTask uc = new UserCountTask(activity, false);
            uc.setCallback(activity.questionListener);
            // Arguments go hash first, then id, the reverse of ThreadCountTask and
            // FavoriteTotalTask.
            uc.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserHash(), HomeApp.getInstance().getLoginUserId()});
            return;
        }
        activity.refreshOrderCount();
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
