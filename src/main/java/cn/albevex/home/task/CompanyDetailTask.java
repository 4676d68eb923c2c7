package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.HomeApp;

import org.json.JSONObject;

/**
 * Loads one company by its id (param 0) as a Company, with the logged-in user's collect state;
 * null when the request fails or the company is unknown.
 */
public class CompanyDetailTask extends BaseTask {

	public CompanyDetailTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject data = CompanyApi.data("detail", "bid", params[0], "uid",
					HomeApp.getInstance().getLoginUserId());
			if (data != null) {
				return CompanyApi.company(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
