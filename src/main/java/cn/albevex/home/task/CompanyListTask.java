package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.Data.Company;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the companies that a user collected: params user id, page, page size. The
 * result maps each collect id to a CollectCompany; null when the request fails. The Company is
 * filled as the company screens read it: companyId the bid, type the company id, size the site,
 * fax the logo, address the description, email the phone, fundingStage the bookings, status,
 * industry and website the promotion id, title and content, level the tab (class), scale the
 * collect flag and founded the collect id.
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
				JSONObject item = list.getJSONObject(i);
				Company company = new Company(item.getInt("bid"), item.getInt("company_id"),
						item.getString("company"), item.getInt("siteid"));
				company.setLevel(item.getInt("class"));
				company.setFax(item.getString("logo"));
				company.setAddress(item.getString("intro"));
				company.setEmail(item.getString("tel"));
				company.setFundingStage(item.getInt("bookings"));
				company.setStatus(item.getInt("promotion_id"));
				company.setIndustry(item.getString("promotion_title"));
				company.setWebsite(item.getString("promotion_content"));
				company.setScale(item.getInt("collect"));
				company.setFounded(item.getInt("collect_id"));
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
