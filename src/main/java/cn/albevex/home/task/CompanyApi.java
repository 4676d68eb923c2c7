package cn.albevex.home.task;

import cn.albevex.home.Data.Company;

import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server calls of the companies tab: a signed POST to index.php?g=Phone&a=Companies&d=action
 * with t, flat=1, the given fields (name, value, name, value...) and token. Also parses a company,
 * which the list and the detail call both answer.
 */
final class CompanyApi {
	private CompanyApi() {
	}

	/** The reply's "data" when its status is positive, else null; throws when the request fails. */
	static JSONObject data(String action, Object... fields) throws Exception {
		HashMap<String, String> shaParams = new HashMap<String, String>();
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		shaParams.put("t", timestamp);
		shaParams.put("flat", "1");
		for (int i = 0; i < fields.length; i += 2) {
			shaParams.put(String.valueOf(fields[i]), String.valueOf(fields[i + 1]));
		}
		for (String name : shaParams.keySet()) {
			nameValues.add(new BasicNameValuePair(name, shaParams.get(name)));
		}
		nameValues.add(new BasicNameValuePair("token", SignUtil.sign("YOUR_SIGN_SECRET", shaParams)));
		JSONObject json = new JSONObject(HttpUtil.request(
				"http://api.example/index.php?g=Phone&a=Companies&d=" + action, nameValues));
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
