/*
 * Handles an intent on the company detail screen that clears the collect state of one case. It
 * then writes the activity's case list back to the case cache under the company id and redraws the
 * list.
 */
package cn.albevex.home.Tab.Companies;

import android.content.Intent;

import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.callback.IntentReceiver;

import java.util.Map;

class CaseIntentListener implements IntentReceiver {
	final CompanyDetailActivity activity;

	CaseIntentListener(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	public void receiveIntent(Intent intent) {
		int caseType = intent.getIntExtra("type", 0);
		int caseId = intent.getIntExtra("param", 0);
		// Acts only on type 1 with a positive case id, and only once cases are loaded; a missing
		// extra reads as 0.
		if (caseType != 1 || caseId <= 0 || this.activity.cases == null) {
			return;
		}

		for (Case caseObj : activity.cases) {
			if (caseObj.getId() != caseId) {
				continue;
			}

			caseObj.setCollect(String.valueOf(0));
			caseObj.setCollectId(0);

			// Reloading from the file first means the save below keeps the entries for other
			// companies.
			activity.caseCache.loadCases();
			Map caseMap = activity.caseCache.getCases();
			caseMap.put(Integer.valueOf(activity.company.getCompanyId()),
					activity.cases);

			activity.caseCache.setCases(caseMap);
			activity.caseCache.saveCases();
			activity.showCases(activity.cases);

			return;
		}

	}

}
