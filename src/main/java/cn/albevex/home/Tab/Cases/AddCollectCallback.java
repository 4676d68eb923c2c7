/*
 * Applies the result of an add-to-collection request to the SingleCaseActivity it was built for.
 * It updates the collect checkbox and shows a success or failure tip. On success it also stores
 * the new collect id in the case and sends two broadcasts.
 */
package cn.albevex.home.Tab.Cases;

import android.content.Intent;

import cn.albevex.home.task.Callback;

class AddCollectCallback implements Callback {
	
	final SingleCaseActivity activity;

	AddCollectCallback(SingleCaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEmpty() {
		// The flag is lowered around every programmatic setChecked so CollectCheckedListener does
		// not start another request, then raised again so later taps are handled.
		activity.ignoreCheckChange = false;
		activity.collectCheckBox.setChecked(false);
		activity.ignoreCheckChange = true;
		activity.showCollectTip(false);
	}
	
	@Override
	public void onResult(Object result) {
		// The result is cast to Integer. A value above zero is success and becomes the collect id,
		// for example 57 is stored and broadcast as collect_id 57.
		if((Integer)result > 0){
			activity.ignoreCheckChange = false;
			activity.collectCheckBox.setChecked(true);
			activity.ignoreCheckChange = true;
			activity.caseInfo.setCollect(String.valueOf(1));
			activity.caseInfo.setCollectId((Integer)result);
			activity.showCollectTip(true);
			Intent i = new Intent("cn.albevex.home.count_change");
			activity.sendBroadcast(i);
			Intent intent = new Intent("cn.albevex.home.add_collect");
			intent.putExtra("type", 1);
			intent.putExtra("param", activity.caseInfo.getId());
			intent.putExtra("collect_id", (Integer)result);
			activity.sendBroadcast(intent);
		}else{
			activity.ignoreCheckChange = false;
			activity.collectCheckBox.setChecked(false);
			activity.ignoreCheckChange = true;
			activity.showCollectTip(false);
		}
	}
}
