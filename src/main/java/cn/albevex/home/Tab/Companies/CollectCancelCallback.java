/*
 * Receives the delete-collection task's result for CompanyDetailActivity. A positive result
 * unselects the button, broadcasts count_change and cancel_collect (type 4, company id, old
 * collection id), shows the success tip, then sets scale and founded to 0. Any other result shows
 * the failure tip.
 */
package cn.albevex.home.Tab.Companies;

import android.content.Intent;

import cn.albevex.home.task.Callback;

class CollectCancelCallback implements Callback{
	final CompanyDetailActivity activity;

	CollectCancelCallback(CompanyDetailActivity activity) {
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
			activity.collectButton.setSelected(false);
			Intent countIntent = new Intent("cn.albevex.home.count_change");
			activity.sendBroadcast(countIntent);
			Intent intent = new Intent("cn.albevex.home.cancel_collect");
	    	intent.putExtra("type", 4);
	    	intent.putExtra("param", activity.company.getCompanyId());
	    	// Read before setFounded(0) below, since after it the broadcast would carry 0.
	    	intent.putExtra("collect_id", activity.company.getFounded());
	    	activity.sendBroadcast(intent);
	    	activity.showCollectTip(true);
			activity.company.setScale(0);
			activity.company.setFounded(0);
		}
		else{
			activity.showCollectTip(false);
		}
	}
}
