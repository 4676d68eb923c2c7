/*
 * Applies the result of a cancel-collect request to SingleCaseActivity, mirroring
 * AddCollectCallback. On failure or an empty result the checkbox returns to checked. On success it
 * is unchecked, a tip is shown and the cancellation is broadcast.
 */
package cn.albevex.home.Tab.Cases;

import android.content.Intent;

import cn.albevex.home.task.Callback;

class CancelCollectCallback implements Callback {
	
	final SingleCaseActivity activity;

	CancelCollectCallback(SingleCaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEmpty() {
		activity.ignoreCheckChange = false;
		activity.collectCheckBox.setChecked(true);
		activity.ignoreCheckChange = true;
		activity.showCollectTip(false);
	}
	
	@Override
	public void onResult(Object result) {
		if((Integer)result > 0){
			activity.ignoreCheckChange = false;
			activity.collectCheckBox.setChecked(false);
			activity.ignoreCheckChange = true;
			activity.showCollectTip(true);
			Intent i = new Intent("cn.albevex.home.count_change");
			activity.sendBroadcast(i);
			Intent intent = new Intent("cn.albevex.home.cancel_collect");
			intent.putExtra("type", 1);
			intent.putExtra("param", activity.caseInfo.getId());
			// The broadcast carries the collect id that is being removed, so it must be read
			// before the case's collect fields are cleared below.
			intent.putExtra("collect_id", activity.caseInfo.getCollectId());
			activity.sendBroadcast(intent);
			activity.caseInfo.setCollect(String.valueOf(0));
			activity.caseInfo.setCollectId(0);
		}else{
			activity.ignoreCheckChange = false;
			activity.collectCheckBox.setChecked(true);
			activity.ignoreCheckChange = true;
			activity.showCollectTip(false);
		}
	}
}
