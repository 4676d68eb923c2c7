/*
 * Handles two message codes for the Me tab, and any other code is ignored. Code 4 starts an area
 * list task for the current city, reported to collectListener. Code 5 starts a budget list task
 * with no arguments, reported to postListener. Both tasks get userLoaded and run on a new cached
 * thread pool.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.BudgetListTask;

import java.util.concurrent.Executors;

class MeTabLoadHandler extends Handler {
    final MeTabActivity activity;


    MeTabLoadHandler(MeTabActivity act) {
        super();
        this.activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 4:
                activity.ordersLoader = new cn.albevex.home.task.AreaListTask(activity, activity.userLoaded);
                activity.ordersLoader.setCallback(activity.collectListener);
                activity.ordersLoader.executeOn(Executors.newCachedThreadPool(), new Object[]{Integer.valueOf(HomeApp.getInstance().getCityId())});
                break;
            case 5:
                // The budget task goes into companyLoader and the area task into ordersLoader.
                // Handling the same code again replaces the stored reference without cancelling
                // the earlier task.
                activity.companyLoader = new BudgetListTask(activity, activity.userLoaded);
                activity.companyLoader.setCallback(activity.postListener);
                activity.companyLoader.executeOn(Executors.newCachedThreadPool(), new Object[0]);
                break;
        }
    }
}
