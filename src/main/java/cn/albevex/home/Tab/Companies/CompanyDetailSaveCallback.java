package cn.albevex.home.Tab.Companies;

import android.util.Log;

import cn.albevex.home.Data.Company;
import cn.albevex.home.task.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores freshly loaded company details and shows them.
 */
class CompanyDetailSaveCallback implements Callback {
	final CompanyDetailActivity activity;

	CompanyDetailSaveCallback(CompanyDetailActivity paramCompanyDetailActivity) {
		this.activity = paramCompanyDetailActivity;
	}

	public void onEmpty() {
		Log.v("error", "error");
	}

	public void onResult(Object data) {
		Company localCompany2 = (Company) data;
		// A new cache instance reads the file directly, independent of any other cache object.
		CompanyCache companyCache = new CompanyCache(this.activity);
		companyCache.loadCompanies();
		Map localMap = companyCache.getCompanies();

		Map localMap2 = new HashMap();
		Company localCompany1 = localCompany2;
		// Level is used as the outer key. If no entry exists, an empty map is stored under that
		// level.
		if (localMap.containsKey(Integer.valueOf(localCompany2.getLevel()))) {
			localMap2 = (Map) localMap.get(Integer.valueOf(localCompany1
					.getLevel()));
		}

		// keep the collect state known before the reload
		localCompany2.setScale(this.activity.company.getScale());
		// The fresh copy would otherwise lose the collect state held on screen.
		localCompany2.setFounded(this.activity.company.getFounded());

		// Promotion id and title carry over only when the current company has a positive status.
		if (this.activity.company.getStatus() > 0) {
			localCompany2.setStatus(this.activity.company.getStatus());
			localCompany2.setIndustry(this.activity.company.getIndustry());
		}

		localMap.put(Integer.valueOf(localCompany2.getLevel()), localMap2);

		companyCache.setCompanies(localMap);
		companyCache.saveCompanies();

		// Replaced before showCompanyInfo, so the view reads the new data.
		activity.company = localCompany2;

		activity.showCompanyInfo();

	}
}
