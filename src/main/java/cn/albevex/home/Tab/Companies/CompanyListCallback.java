/*
 * Takes the fetched promotion cards as a List of InfoCard, stores them in the promotion cache
 * under the shown company's id, saves the cache and redraws them with showTags. An empty result
 * only logs.
 */
package cn.albevex.home.Tab.Companies;

import android.util.Log;

import cn.albevex.home.Data.InfoCard;
import cn.albevex.home.task.Callback;

import java.util.List;
import java.util.Map;

class CompanyListCallback implements Callback{
	final CompanyDetailActivity activity;

	CompanyListCallback(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEmpty() {
		Log.v("error", "error");
	}

	@Override
	public void onResult(Object obj) {
		List<InfoCard> tags = (List<InfoCard>) obj;
		Map<Integer, List<InfoCard>> cache = activity.tagCache.getPromotions();
		cache.put(activity.company.getCompanyId(), tags);
		activity.tagCache.setPromotions(cache);
		activity
		.tagCache.savePromotions();
		activity.showTags(tags);
	}
}
