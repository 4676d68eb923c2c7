package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.CodeName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads the floor-area options of the order form for a city: param city id. The result is a List
 * of CodeName; null when the request fails.
 */
public class AreaListTask extends BaseTask {

	public AreaListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONArray list = MeListApi.list("areaList", "cityid", params[0]);
		try {
			List<CodeName> areas = new ArrayList<CodeName>();
			for (int i = 0; list != null && i < list.length(); i++) {
				areas.add(new CodeName(list.getJSONObject(i).getInt("code"), list.getJSONObject(i).getString("name")));
			}
			return list == null ? null : areas;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
