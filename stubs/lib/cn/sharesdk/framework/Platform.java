package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the social sharing service (not rebuilt): one platform (SinaWeibo, QZone,
 * Wechat). Authorizing takes the account from the system property sharesdk.NAME.user, given as
 * "id,name" (e.g. -Dsharesdk.SinaWeibo.user=1001,Tom); without it authorization fails. The
 * account is kept in the PlatformDb until removeAccount. Results reach the
 * PlatformActionListener on the main looper.
 */
public class Platform {
	private static final int ACTION_USER_INFOS = 8;
	private static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db;
	private PlatformActionListener listener;

	Platform(Context context, String name) {
		this.name = name;
		this.db = new PlatformDb(context, name);
	}

	public boolean isValid() {
		return db.getUserId() != null;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void removeAccount() {
		db.removeUser();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Authorizes if needed, then answers with the user's id and nickname. The account argument
	 * (null for the authorized user) is not looked at.
	 */
	public void showUser(String account) {
		if (!authorize()) {
			fail(ACTION_USER_INFOS);
			return;
		}
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", db.getUserId());
		res.put("nickname", db.getUserName());
		complete(ACTION_USER_INFOS, res);
	}

	/**
	 * Shares as the authorized user, authorizing first if needed; the content is only logged.
	 */
	public void share(ShareParams params) {
		if (!authorize()) {
			fail(ACTION_SHARE);
			return;
		}
		Log.d("ShareSDK", name + " <- " + params.title + " | " + params.text + " | "
				+ params.imagePath + " | " + params.url);
		complete(ACTION_SHARE, new HashMap<String, Object>());
	}

	private boolean authorize() {
		if (isValid()) {
			return true;
		}
		String user = System.getProperty("sharesdk." + name + ".user");
		if (user == null) {
			return false;
		}
		int comma = user.indexOf(',');
		if (comma < 0) {
			db.putUser(user, user);
		} else {
			db.putUser(user.substring(0, comma), user.substring(comma + 1));
		}
		return true;
	}

	private void complete(final int action, final HashMap<String, Object> res) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(Platform.this, action, res);
			}
		});
	}

	private void fail(final int action) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onError(Platform.this, action,
						new Throwable(name + ": no authorized account"));
			}
		});
	}

	private void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** What a share sends. */
	public static class ShareParams {
		String title;
		String text;
		String imagePath;
		String url;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
