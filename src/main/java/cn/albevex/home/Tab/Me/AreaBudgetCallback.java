/*
 * Stores the area list result on AreaAndBudgetActivity, hands it to companyTask, saves it and ends
 * the list refresh. Both a result and an empty reply clear loading and post message 3 to the
 * activity's handler.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;

import cn.albevex.home.task.Callback;

import java.util.List;

class AreaBudgetCallback implements Callback {

	final AreaAndBudgetActivity activity;
	
	AreaBudgetCallback(AreaAndBudgetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onEmpty() {
		Log.v("area", "error");
		activity.loading = false;
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onResult(Object result) {
		activity.companyList = (List) result;
		activity.companyTask.setAreaList(activity.companyList);
		activity.companyTask.saveAreas();
		activity.listView.onRefreshComplete();
		activity.loading = false;
		activity.handler.sendEmptyMessage(3);
	}

}
