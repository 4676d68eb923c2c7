/*
 * Takes a fetched budget list, keeps it on the activity, hands it to budgetTask and saves it. It
 * then ends the refresh and posts message 3 so the activity updates. onEmpty only logs, clears
 * loading and posts the same message.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.task.Callback;

import java.util.List;

class BudgetCallback implements Callback {
	final AreaAndBudgetActivity activity;
	BudgetCallback(final AreaAndBudgetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(Object result) {
		// The result is cast to a raw List, so anything else throws ClassCastException here.
		activity.budgetList = (List) result;		
		activity.budgetTask.setBudgetList(activity.budgetList);
		activity.budgetTask.saveBudgets();
		activity.listView.onRefreshComplete();	
		activity.loading = false;
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onEmpty() {
		Log.v("budget", "error");
		activity.loading = false;
		activity.handler.sendEmptyMessage(3);		
	}

}
