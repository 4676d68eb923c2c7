package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.Company;
import cn.albevex.home.HomeApp;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of a city's companies of one tab (1 decoration companies, 2 home merchants).
 * Params: city id, page size, page, tab. The result maps company id to Company in the server's
 * order, with the logged-in user's collect state; null when the request fails.
 */
public class CityCompanyListTask extends BaseTask {

	public CityCompanyListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject data = CompanyApi.data("cityList", "cityid", params[0], "perpage", params[1],
					"page", params[2], "class", params[3], "uid", HomeApp.getInstance().getLoginUserId());
			if (data != null) {
				JSONArray list = data.getJSONArray("list");
				Map<Integer, Company> companies = new LinkedHashMap<Integer, Company>();
				for (int i = 0; i < list.length(); i++) {
					Company company = CompanyApi.company(list.getJSONObject(i));
					companies.put(company.getCompanyId(), company);
				}
				return companies;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
