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

	CompanyDetailSaveCallback(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	public void onEmpty() {
		Log.v("error", "error");
	}

	public void onResult(Object data) {
		Company company = (Company) data;
		// A new cache instance reads the file directly, independent of any other cache object.
		CompanyCache companyCache = new CompanyCache(this.activity);
		companyCache.loadCompanies();
		Map allCompanies = companyCache.getCompanies();

		Map levelCompanies = new HashMap();
		// Level is used as the outer key and the company id as the inner one. If no entry exists,
		// a new map is stored under that level.
		if (allCompanies.containsKey(Integer.valueOf(company.getLevel()))) {
			levelCompanies = (Map) allCompanies.get(Integer.valueOf(company
					.getLevel()));
		}

		// keep the collect state known before the reload
		company.setScale(this.activity.company.getScale());
		// The fresh copy would otherwise lose the collect state held on screen.
		company.setFounded(this.activity.company.getFounded());

		// Promotion id and title carry over only when the current company has a positive status.
		if (this.activity.company.getStatus() > 0) {
			company.setStatus(this.activity.company.getStatus());
			company.setIndustry(this.activity.company.getIndustry());
		}

		levelCompanies.put(Integer.valueOf(company.getCompanyId()), company);
		allCompanies.put(Integer.valueOf(company.getLevel()), levelCompanies);

		companyCache.setCompanies(allCompanies);
		companyCache.saveCompanies();

		// Replaced before showCompanyInfo, so the view reads the new data.
		activity.company = company;

		activity.showCompanyInfo();

	}
}
