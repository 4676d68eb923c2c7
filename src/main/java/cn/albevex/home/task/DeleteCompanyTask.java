package cn.albevex.home.task;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Removes a user's company collect. Params: user id, collect id. The result is the removed collect
 * id, 0 when the server refuses (no such collect of that user), null when the request fails.
 */
public class DeleteCompanyTask extends BaseTask {

	public DeleteCompanyTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject data = CompanyApi.data("deleteCollect", "uid", params[0], "collect_id", params[1]);
			return data != null ? data.getInt("collect_id") : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
