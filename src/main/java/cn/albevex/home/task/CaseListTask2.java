package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.CaseItem;
import cn.albevex.home.Tab.Cases.Model.Case;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the cases that a user collected: params user id, page, page size. The result
 * maps each collect id to a CaseItem whose index is that id; null when the request fails.
 */
public class CaseListTask2 extends BaseTask {

	public CaseListTask2(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONArray list = MeListApi.list("collectCases", "uid", params[0], "page", params[1], "pagesize", params[2]);
		try {
			Map<Integer, CaseItem> items = new LinkedHashMap<Integer, CaseItem>();
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				Case c = new Case();
				c.setId(item.getInt("case_id"));
				c.setName(item.getString("case_name"));
				c.setDesc(item.getString("case_desc"));
				c.setImageCount(item.getInt("case_image_count"));
				c.setBid(item.getInt("bid"));
				c.setCompanyId(item.getInt("company_id"));
				c.setCompany(item.getString("company"));
				c.setSiteId(item.getInt("siteid"));
				c.setCollectId(item.getInt("collect_id"));
				c.setCollect(item.getString("collect"));
				c.setCoverUrls(strings(item.getJSONArray("case_cover_image_url")));
				c.setImageUrls(strings(item.getJSONArray("case_image_url")));
				CaseItem caseItem = new CaseItem();
				caseItem.setIndex(c.getCollectId());
				caseItem.setCaseData(c);
				items.put(c.getCollectId(), caseItem);
			}
			return list == null ? null : items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static List<String> strings(JSONArray array) throws JSONException {
		List<String> strings = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			strings.add(array.getString(i));
		}
		return strings;
	}
}
