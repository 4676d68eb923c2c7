package cn.albevex.home.task;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Collects a company for a user. Params: user id, company id. The result is the collect id (the
 * one already held when the user had collected it), 0 when the server refuses, null when the
 * request fails.
 */
public class CollectCompanyTask extends BaseTask {

	public CollectCompanyTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject data = CompanyApi.data("collect", "uid", params[0], "bid", params[1]);
			return data != null ? data.getInt("collect_id") : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
