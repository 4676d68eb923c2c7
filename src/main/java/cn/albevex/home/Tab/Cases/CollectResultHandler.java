/*
 * Applies a collect result delivered by intent to the matching case in CasesTabActivity's list,
 * then saves the cache and redraws the list.
 */
package cn.albevex.home.Tab.Cases;

import android.content.Intent;

import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.callback.IntentHandler;

class CollectResultHandler implements IntentHandler {
	final CasesTabActivity activity;
	
	CollectResultHandler(CasesTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleIntent(Intent intent) {
		int type = intent.getIntExtra("type", 0);
		int caseId = intent.getIntExtra("param", 0);
		int collectId = intent.getIntExtra("collect_id", 0);
		
		// Only type 1 with positive case and collect ids is applied; missing extras default to 0
		// and are ignored.
		if (type == 1 && caseId > 0 && collectId > 0) {
			// Only the first case with a matching id is updated, and the whole list is then
			// written to caseCache, so the cached data keeps the new collect state.
			for (Case c : activity.cases) {
				if (c.getId() == caseId) {
					c.setCollect(String.valueOf(1));
					c.setCollectId(collectId);
					activity.caseCache.setCases(activity.cases);
					activity.caseCache.save();
					activity.caseAdapter.setCases(activity.cases);
					activity.listView.invalidateViews();
					
					break;
				}
			}
		}
	}
}
