package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Tab.Cases.Model.Case;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of a company's cases. Params: city id, the company's company_id (its type), page,
 * page size. The result is a list of Case in the fields the case list of the Cases tab reads; null
 * when the request fails.
 */
public class CaseListTask extends BaseTask {

	public CaseListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject data = CompanyApi.data("caseList", "cityid", params[0], "company_id", params[1],
					"page", params[2], "perpage", params[3]);
			if (data != null) {
				JSONArray list = data.getJSONArray("list");
				List<Case> cases = new ArrayList<Case>();
				for (int i = 0; i < list.length(); i++) {
					cases.add(parseCase(list.getJSONObject(i)));
				}
				return cases;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** A case of a list reply, as the case lists read it; CollectCaseListTask reads collected cases so too. */
	static Case parseCase(JSONObject item) throws JSONException {
		Case c = new Case();
		c.setId(item.getInt("case_id"));
		c.setImageCount(item.getInt("case_image_count"));
		c.setDesc(item.getString("case_desc"));
		c.setName(item.getString("case_name"));
		c.setBid(item.getInt("bid"));
		c.setCompanyId(item.getInt("company_id"));
		c.setCompany(item.getString("company"));
		c.setSiteId(item.getInt("siteid"));
		c.setCollectId(item.getInt("collect_id"));
		c.setCollect(item.getString("collect"));
		c.setCoverUrls(strings(item.getJSONArray("case_cover_image_url")));
		c.setImageUrls(strings(item.getJSONArray("case_image_url")));
		return c;
	}

	private static List<String> strings(JSONArray array) throws JSONException {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getString(i));
		}
		return list;
	}
}
