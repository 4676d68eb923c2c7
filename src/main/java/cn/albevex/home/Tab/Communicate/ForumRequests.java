package cn.albevex.home.Tab.Communicate;

import android.content.Context;
import android.util.Base64;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Data.ForumThread;
import cn.albevex.home.Data.TimedRecord;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melrerex.Util.CityHelper;
import com.melrerex.Util.SignUtil;
import com.melrerex.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * The forum's server calls. Each one posts signed parameters to a script on the forum host of a
 * site (CityHelper.getBaseUrl) and hands the answer to the response handler of its kind. Calls
 * that name no site use the current city's site; user-bound calls carry the login id and hash.
 */
class ForumRequests {
	private static AsyncHttpClient client = new AsyncHttpClient();
	static {
		client.setThreadPool(new com.melrerex.Util.ResponsePool());
	}

	/**
	 * Parameters signed as the app's other requests are: t, flat, the given name-value pairs and
	 * site, with token over all of them, keyed by the current city's secret.
	 */
	private static RequestParams params(Context context, String site, String... pairs) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("t", String.valueOf(System.currentTimeMillis() / 1000));
		map.put("flat", "1");
		map.put("site", site);
		for (int i = 0; i < pairs.length; i += 2)
			map.put(pairs[i], pairs[i + 1]);
		String secret = CityHelper.getSiteInfo(HomeApp.getInstance().getCityId(), context).get("secretkey");
		RequestParams params = new RequestParams(map);
		params.put("token", SignUtil.sign(secret, map));
		return params;
	}

	private static String site(String site) {
		return site == null ? HomeApp.getInstance().getCitySite() : site;
	}

	private static void post(String site, String script, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(CityHelper.getBaseUrl(site) + "/api/forum/" + script + ".php", params, handler);
	}

	private static String[] user(String... pairs) {
		String[] all = new String[pairs.length + 4];
		all[0] = "uid";
		all[1] = HomeApp.getInstance().getLoginUserId();
		all[2] = "hash";
		all[3] = HomeApp.getInstance().getLoginUserHash();
		System.arraycopy(pairs, 0, all, 4, pairs.length);
		return all;
	}

	/** The forums (thread types) of the current city's site. */
	static void getForumTypes(Context context, ForumListCallback callback, boolean showDialog) {
		String site = site(null);
		post(site, "types", params(context, site), new ForumListHandler(showDialog,
				LoadingDialog.create(context, R.string.forum_loading, true), new ArrayList(), callback));
	}

	/** One page of the current city's hot threads. */
	static void getHotThreadList(Context context, int page, int pageSize, ThreadListCallback callback) {
		String site = site(null);
		post(site, "hot", params(context, site, "page", String.valueOf(page), "pagesize", String.valueOf(pageSize)),
				new ThreadListHandler(new ArrayList(), callback));
	}

	/** One page of a forum's threads; order 1 by last post, 2 by the default order; filter 1 digests only. */
	static void getThreadList(Context context, int typeId, int order, int filter, int page, int pageSize,
			ThreadListCallback callback) {
		String site = site(null);
		post(site, "threads", params(context, site, "typeid", String.valueOf(typeId), "order", String.valueOf(order),
				"filter", String.valueOf(filter), "page", String.valueOf(page), "pagesize", String.valueOf(pageSize)),
				new ThreadListHandler(new ArrayList(), callback));
	}

	/** One page of the threads of a forum whose subject holds the keyword. */
	static void searchThreads(Context context, int typeId, String keyword, int page, int pageSize,
			SearchCallback callback) {
		String site = site(null);
		post(site, "search", params(context, site, "typeid", String.valueOf(typeId), "keyword", keyword,
				"page", String.valueOf(page), "pagesize", String.valueOf(pageSize)),
				new SearchHandler(LoadingDialog.create(context, R.string.forum_loading, true), callback, new ArrayList()));
	}

	/** One page of a thread's posts; authorOnly "yes" keeps the thread author's posts only. */
	static void getThreadDetail(Context context, String site, long tid, int page, int pageSize, String authorOnly,
			List<TimedRecord> records, ForumThread thread, ThreadDetailCallback callback) {
		site = site(site);
		post(site, "thread", params(context, site, user("tid", String.valueOf(tid), "page", String.valueOf(page),
				"pagesize", String.valueOf(pageSize), "authoronly", authorOnly)),
				new ThreadDetailHandler(records, thread, callback));
	}

	/** The pictures attached to a thread. */
	static void getThreadPics(Context context, long tid, String site, ThreadPicListCallback callback) {
		site = site(site);
		post(site, "pics", params(context, site, "tid", String.valueOf(tid)),
				new ThreadPicListHandler(LoadingDialog.create(context, R.string.forum_loading, true), new ArrayList(), callback));
	}

	/** Adds the thread to the user's collection. */
	static void addFavoriteCity(Context context, long tid, String site, CollectCallback callback) {
		site = site(site);
		post(site, "collect", params(context, site, user("tid", String.valueOf(tid))),
				new CollectThreadHandler(LoadingDialog.create(context, R.string.forum_collecting, false), callback));
	}

	/** Takes the thread out of the user's collection. */
	static void removeFavorite(Context context, long tid, String site, UncollectCallback callback) {
		site = site(site);
		post(site, "uncollect", params(context, site, user("tid", String.valueOf(tid))),
				new UncollectThreadHandler(LoadingDialog.create(context, R.string.cancel_collecting, false), callback));
	}

	/** Makes the logged-in user a member of the current site's forum; messageRes is the dialog text. */
	static void syncUser(Context context, int messageRes, ThreadResultCallback callback) {
		String site = site(null);
		post(site, "syncuser", params(context, site, user()),
				new SyncInfoHandler(LoadingDialog.create(context, messageRes, false), callback));
	}

	/** Posts a new thread in a forum of the current site; the answer carries its tid. */
	static void newThread(Context context, int typeId, String title, String body, ThreadResultCallback callback) {
		String site = site(null);
		post(site, "newthread", params(context, site, user("typeid", String.valueOf(typeId), "subject", title,
				"message", body)),
				new PostThreadHandler(LoadingDialog.create(context, R.string.forum_threading, false), callback));
	}

	/** Copies a new thread into the user's questions. */
	static void syncAsk(Context context, String title, String body, GenericCallback callback) {
		String site = site(null);
		post(site, "syncask", params(context, site, user("title", title, "content", body)),
				new SyncAskHandler(LoadingDialog.create(context, R.string.forum_syncing_question, false), callback));
	}

	/** Replies to a thread. */
	static void newReply(Context context, long tid, String message, ReplyCallback callback) {
		String site = site(null);
		post(site, "reply", params(context, site, user("tid", String.valueOf(tid), "message", message)),
				new ReplyThreadHandler(LoadingDialog.create(context, R.string.replying, false), callback));
	}

	/** Uploads a picture file; the answer carries the attachment id that posts refer to. */
	static void uploadImage(Context context, File file, ThreadIdCallback callback) {
		String site = site(null);
		String data;
		try {
			data = Base64.encodeToString(FileUtils.readFileToByteArray(file), Base64.NO_WRAP);
		} catch (IOException e) {
			callback.onError(e.getMessage());
			return;
		}
		post(site, "upload", params(context, site, user("filename", file.getName(), "filedata", data)),
				new UploadImageHandler(LoadingDialog.create(context, R.string.forum_uploading, false), callback));
	}
}
