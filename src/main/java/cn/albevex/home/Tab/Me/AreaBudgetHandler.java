/*
 * Dispatches three message codes from the area-and-budget screen and works directly on the
 * activity's shared fields. Code 1 asks the activity to load data. Code 3 refreshes its adapter.
 * Code 2 starts a background list task whose result goes to a listener held by the activity. Any
 * other code is ignored.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.BudgetListTask;

import java.util.concurrent.Executors;

class AreaBudgetHandler extends Handler {
    final AreaAndBudgetActivity activity;


    /**
     * The no-argument Handler constructor binds to the looper of the calling thread, so this must
     * be built on a thread that has one, such as the main thread.
     */
    AreaBudgetHandler(AreaAndBudgetActivity act) {
        super();
        this.activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.loadData();
                break;
            case 2:
                // mode 1 loads the area list, any other mode the budget list
                if (activity.mode == 1) {
                    activity.companyLoader = new cn.albevex.home.task.AreaListTask(activity, activity.refreshing);
                    activity.companyLoader.setCallback(activity.companyListener);
                    // Each start builds a new task, keeps it in the activity field and runs it on
                    // a new cached thread pool. The area task also gets the current city id from
                    // the app singleton.
                    activity.companyLoader.executeOn(Executors.newCachedThreadPool(), new Object[]{Integer.valueOf(HomeApp.getInstance().getCityId())});
                } else {
                    activity.budgetLoader = new BudgetListTask(activity, activity.refreshing);
                    activity.budgetLoader.setCallback(activity.budgetListener);
                    activity.budgetLoader.executeOn(Executors.newCachedThreadPool(), new Object[]{});
                }
                break;
            case 3:
                activity.refreshAdapter();
                break;
        }
    }
}
