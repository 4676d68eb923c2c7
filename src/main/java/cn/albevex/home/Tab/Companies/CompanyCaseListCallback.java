/*
 * Receives a company's case list and stores it on the activity. It also puts the list in the case
 * cache under the company id, saves the cache and shows the cases.
 */
package cn.albevex.home.Tab.Companies;

import android.util.Log;

import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.task.Callback;

import java.util.List;
import java.util.Map;

class CompanyCaseListCallback implements Callback {
	final CompanyDetailActivity activity;

	CompanyCaseListCallback(
			CompanyDetailActivity activity) {
		this.activity = activity;
	}

	public void onEmpty() {
		// An empty result only logs; activity.cases keeps its earlier value.
		Log.v("error", "error");
	}

	@SuppressWarnings("unchecked")
	public void onResult(Object data) {
		activity.cases = (List<Case>) data;
		Map caseMap = activity.caseCache
				.getCases();
		caseMap.put(
				Integer.valueOf(activity.company.getCompanyId()),
				activity.cases);

		activity.caseCache.setCases(caseMap);
		activity.caseCache.saveCases();

		activity.showCases(activity.cases);
	}
}
