/*
 * When invoked, starts two independent background loads at once. One is the area list for the
 * current city, kept in ordersLoader and reported to collectListener. The other is a thread count
 * task for the logged-in id and hash, reported to cancelListener. The two may finish in either
 * order.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.HomeApp;
import cn.albevex.home.callback.VoidCallback;
import cn.albevex.home.task.ThreadCountTask;

import java.util.concurrent.Executors;

class MeTabLoadAllListener implements VoidCallback {
    final MeTabActivity activity;


    MeTabLoadAllListener(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void invoke() {
        activity.ordersLoader = new cn.albevex.home.task.AreaListTask(activity, activity.userLoaded);
        activity.ordersLoader.setCallback(activity.collectListener);
        activity.ordersLoader.executeOn(Executors.newCachedThreadPool(), new Object[]{Integer.valueOf(HomeApp.getInstance().getCityId())});
        // This task gets false as its second argument, where the area task above gets userLoaded.
        ThreadCountTask tc = new ThreadCountTask(activity, false);
        tc.setCallback(activity.cancelListener);
        tc.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserId(), HomeApp.getInstance().getLoginUserHash()});
    }
}
