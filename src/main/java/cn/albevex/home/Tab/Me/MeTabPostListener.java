/*
 * perform starts a thread count task for the logged-in id and hash with a false flag, reported to
 * cancelListener; handleIntent ignores its intent.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;

import cn.albevex.home.HomeApp;
import cn.albevex.home.callback.IntentActionCallback;
import cn.albevex.home.task.ThreadCountTask;

import java.util.concurrent.Executors;

class MeTabPostListener implements IntentActionCallback {
    final MeTabActivity activity;


    MeTabPostListener(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void perform() {
        // Each call makes a new task and a new cached thread pool, so calls made close together
        // may run side by side.
        ThreadCountTask tc = new ThreadCountTask(activity, false);
        tc.setCallback(activity.cancelListener);
        tc.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserId(), HomeApp.getInstance().getLoginUserHash()});
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
