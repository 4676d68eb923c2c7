package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.ValueLabel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads the budget options of the order form. The result is a List of ValueLabel; null when the
 * request fails.
 */
public class BudgetListTask extends BaseTask {

	public BudgetListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONArray list = MeListApi.list("budgetList");
		try {
			List<ValueLabel> budgets = new ArrayList<ValueLabel>();
			for (int i = 0; list != null && i < list.length(); i++) {
				budgets.add(new ValueLabel(list.getJSONObject(i).getInt("value"), list.getJSONObject(i).getString("label")));
			}
			return list == null ? null : budgets;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
