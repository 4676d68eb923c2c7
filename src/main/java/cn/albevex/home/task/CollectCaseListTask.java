package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.CaseItem;
import cn.albevex.home.Tab.Cases.Model.Case;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads one page of the cases that a user collected: params user id, page, page size. The result
 * maps each collect id to a CaseItem whose index is that id; null when the request fails.
 */
public class CollectCaseListTask extends BaseTask {

	public CollectCaseListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONArray list = MeListApi.list("collectCases", "uid", params[0], "page", params[1], "pagesize", params[2]);
		try {
			Map<Integer, CaseItem> items = new LinkedHashMap<Integer, CaseItem>();
			for (int i = 0; list != null && i < list.length(); i++) {
				Case c = CaseListTask.parseCase(list.getJSONObject(i));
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
}
