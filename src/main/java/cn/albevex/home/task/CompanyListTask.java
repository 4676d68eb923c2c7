package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.Data.Company;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads one page of the companies that a user collected: params user id, page, page size. The
 * result maps each collect id to a CollectCompany, its Company filled as CompanyApi.company
 * fills it; null when the request fails.
 */
public class CompanyListTask extends BaseTask {

	public CompanyListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONArray list = MeListApi.list("collectCompanies", "uid", params[0], "page", params[1], "pagesize", params[2]);
		try {
			Map<Integer, CollectCompany> items = new LinkedHashMap<Integer, CollectCompany>();
			for (int i = 0; list != null && i < list.length(); i++) {
				Company company = CompanyApi.company(list.getJSONObject(i));
				CollectCompany collect = new CollectCompany();
				collect.setCollectId(company.getFounded());
				collect.setCompany(company);
				items.put(collect.getCollectId(), collect);
			}
			return list == null ? null : items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
