package cn.albevex.home.task;

import android.app.Activity;

/**
 * Removes a collected forum thread: params user id, user hash, collect id, thread id, thread site.
 * The result is the collect id removed; null when the request fails or is refused.
 */
public class CancelFavoriteTask extends BaseTask {

	public CancelFavoriteTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		return MeListApi.id("cancelFavorite", "uid", params[0], "hash", params[1], "collect_id", params[2],
				"tid", params[3], "site", params[4]);
	}
}
