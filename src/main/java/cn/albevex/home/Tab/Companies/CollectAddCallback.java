/*
 * Receives the add-to-collection task's result for CompanyDetailActivity. A positive integer is
 * the new collection id, so the button is selected, the company gets scale 1 and the id in
 * founded, the success tip shows, and count_change and add_collect (type 4) are broadcast. Any
 * other result shows the failure tip.
 */
package cn.albevex.home.Tab.Companies;

import android.content.Intent;

import cn.albevex.home.task.Callback;

class CollectAddCallback implements Callback{
	final CompanyDetailActivity activity;

	CollectAddCallback(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEmpty() {
		activity.showCollectTip(false);
	}

	@Override
	public void onResult(Object obj) {
		int result = (Integer) obj;
		if(result > 0){
			activity.collectButton.setSelected(true);
			activity.company.setScale(1);
			activity.company.setFounded(result);
			activity.showCollectTip(true);
			Intent countIntent = new Intent("cn.albevex.home.count_change");
			activity.sendBroadcast(countIntent);
			Intent intent = new Intent("cn.albevex.home.add_collect");
	    	intent.putExtra("type", 4);
	    	intent.putExtra("param", activity.company.getCompanyId());
	    	intent.putExtra("collect_id", result);
	    	activity.sendBroadcast(intent);
		}
		else{
			activity.showCollectTip(false);
		}
	}
}
