package cn.albevex.home.task;

import cn.albevex.home.Data.Company;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server calls of the companies tab: BaseTask.request to index.php?g=Phone&a=Companies&d=action
 * with the given fields (name, value, name, value...). Also parses a company, which the list and
 * the detail call both answer.
 */
final class CompanyApi {
	private CompanyApi() {
	}

	/** The reply's "data" when its status is positive, else null; throws when the request fails. */
	static JSONObject data(String action, Object... fields) throws Exception {
		JSONObject json = new JSONObject(BaseTask.request("Companies", action, fields));
		return json.getInt("status") > 0 ? json.getJSONObject("data") : null;
	}

	/**
	 * A company in the fields the screens read it from: fax the logo URL, address the description,
	 * email the phone, fundingStage the bookings, status/industry/website the promotion's id, title
	 * and body, scale/founded the user's collect flag and collect id, level the tab (class).
	 */
	static Company company(JSONObject item) throws JSONException {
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
		return company;
	}
}
