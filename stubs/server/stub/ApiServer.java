package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stands in for the site's API, which can't be had here: a small working replacement on
 * 127.0.0.1 port 80. stubs/hosts maps the app's hosts here. Data lives in memory, seeded from the
 * sections of stubs/data.json; image URLs (host img.example, path /pic/...) answer with a plain
 * placeholder PNG. Requests are form POSTs or GETs; their fields and query params are read alike.
 */
public class ApiServer {
	static final int PORT = 80;
	private static ApiServer running;

	/** The one list of endpoints: "g/a/d" of index.php calls, or a plain path. */
	final Map<String, Function<Map<String, String>, Object>> endpoints = new LinkedHashMap<>();
	final JsonObject data;
	final Set<String> pushAliases = new LinkedHashSet<>();
	final List<String> viewedCallbacks = new ArrayList<>();

	ApiServer(JsonObject data) {
		this.data = data;
		endpoints.put("Phone/Recommend/styleList", p -> ok(byRank("styles")));
		endpoints.put("Phone/Recommend/houseTypeList", p -> ok(byRank("houseTypes")));
		endpoints.put("Phone/Message/viewCallBack", this::viewCallBack);
		endpoints.put("Phone/City/cityList", p -> cityList());
		endpoints.put("Phone/Category/categoryList", p -> ok(data.get("categories")));
		endpoints.put("Phone/Push/setToken", this::setToken);

		// cases: begin
		// cases: end

		// styles: begin
		// styles: end

		// companies: begin
		// companies: end

		// communicate: begin
		// The forum hosts' calls (CityHelper.getBaseUrl + /api/forum/NAME.php); site picks the forum.
		endpoints.put("/api/forum/types.php", p -> ok(forumSite(p).get("forums")));
		endpoints.put("/api/forum/hot.php", this::forumHot);
		endpoints.put("/api/forum/threads.php", this::forumThreads);
		endpoints.put("/api/forum/search.php", this::forumSearch);
		endpoints.put("/api/forum/thread.php", this::forumThread);
		endpoints.put("/api/forum/pics.php", this::forumPics);
		endpoints.put("/api/forum/collect.php", this::forumCollect);
		endpoints.put("/api/forum/uncollect.php", this::forumUncollect);
		endpoints.put("/api/forum/syncuser.php", this::forumSyncUser);
		endpoints.put("/api/forum/newthread.php", this::forumNewThread);
		endpoints.put("/api/forum/reply.php", this::forumReply);
		endpoints.put("/api/forum/upload.php", this::forumUpload);
		endpoints.put("/api/forum/syncask.php", this::forumSyncAsk);
		// communicate: end

		// me-account: begin
		// me-account: end

		// me-lists: begin
		// me-lists: end
	}

	/** Starts the server in this JVM unless it already runs; its threads are daemons. */
	public static synchronized void startOnce() throws IOException {
		if (running != null) {
			return;
		}
		JsonObject data;
		try (Reader in = Files.newBufferedReader(Paths.get("stubs/data.json"), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		}
		ApiServer server = new ApiServer(data);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/", server::serve);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-api");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		running = server;
	}

	public static void main(String[] args) throws Exception {
		startOnce();
		System.out.println("stub API on 127.0.0.1:" + PORT);
		new CountDownLatch(1).await();
	}

	void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/pic/")) {
				send(ex, 200, "image/png", placeholderPng(path));
				return;
			}
			Map<String, String> query = new HashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), query);
			String key = query.containsKey("g") ? query.get("g") + "/" + query.get("a") + "/" + query.get("d") : path;
			Function<Map<String, String>, Object> handler = endpoints.get(key);
			if (handler == null) {
				send(ex, 404, "text/plain", ("no endpoint " + key).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> params = new HashMap<>(query);
			parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			Object answer;
			synchronized (this) {
				answer = handler.apply(params);
			}
			if (answer instanceof byte[]) {
				send(ex, 200, "image/png", (byte[]) answer);
				return;
			}
			send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A 120x90 PNG of one colour, picked from the path so that different pictures differ. */
	static byte[] placeholderPng(String path) throws IOException {
		BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[120 * 90];
		Arrays.fill(pixels, 0x808080 | (path.hashCode() & 0x7f7f7f));
		img.setRGB(0, 0, 120, 90, pixels, 0, 120);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static JsonObject ok(JsonElement payload) {
		JsonObject answer = new JsonObject();
		answer.addProperty("status", 1);
		if (payload != null) {
			answer.add("data", payload);
		}
		return answer;
	}

	/** The entries of a data section, ordered by their rank. */
	JsonArray byRank(String section) {
		List<JsonElement> list = new ArrayList<>();
		data.getAsJsonArray(section).forEach(list::add);
		list.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("rank").getAsInt()));
		JsonArray sorted = new JsonArray();
		list.forEach(sorted::add);
		return sorted;
	}

	/** data.cities: every city; data.hot: the hot cities, under the index heading "热门". */
	Object cityList() {
		JsonArray hot = new JsonArray();
		for (JsonElement id : data.getAsJsonArray("hotCities")) {
			for (JsonElement city : data.getAsJsonArray("cities")) {
				if (city.getAsJsonObject().get("city_id").equals(id)) {
					JsonObject copy = city.getAsJsonObject().deepCopy();
					copy.addProperty("city_code", "热门");
					hot.add(copy);
				}
			}
		}
		JsonObject payload = new JsonObject();
		payload.add("cities", data.get("cities"));
		payload.add("hot", hot);
		return ok(payload);
	}

	/** Records that the pushed message with callback_id was opened. */
	Object viewCallBack(Map<String, String> p) {
		viewedCallbacks.add(p.get("callback_id"));
		return ok(null);
	}

	/** Records the device's push alias. */
	Object setToken(Map<String, String> p) {
		pushAliases.add(p.get("alias"));
		return ok(null);
	}

	// cases handlers: begin
	// cases handlers: end

	// styles handlers: begin
	// styles handlers: end

	// companies handlers: begin
	// companies handlers: end

	// communicate handlers: begin
	/** A failed forum answer: status 0 and the message under errmsg.msg. */
	static JsonObject forumFail(String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("status", 0);
		JsonObject err = new JsonObject();
		err.addProperty("msg", msg);
		answer.add("errmsg", err);
		return answer;
	}

	/** The site a forum call names; an unknown one is gz, as the app's site table has it. */
	String forumSiteCode(Map<String, String> p) {
		String site = p.get("site");
		return site != null && data.getAsJsonObject("forumSites").has(site) ? site : "gz";
	}

	JsonObject forumSite(Map<String, String> p) {
		return data.getAsJsonObject("forumSites").getAsJsonObject(forumSiteCode(p));
	}

	static int intParam(Map<String, String> p, String name, int fallback) {
		try {
			return Integer.parseInt(p.get(name));
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	static long num(JsonElement row, String field) {
		return row.getAsJsonObject().get(field).getAsLong();
	}

	/** The logged-in uid of a call, or null when the app sent none. */
	static String forumUid(Map<String, String> p) {
		String uid = p.get("uid");
		return uid == null || uid.isEmpty() || uid.equals("logout") ? null : uid;
	}

	/** The user's name from data.users when that section knows the uid, else a plain one. */
	String forumUserName(String uid) {
		if (data.has("users")) {
			for (JsonElement u : data.getAsJsonArray("users")) {
				if (uid.equals(u.getAsJsonObject().get("uid").getAsString())) {
					return u.getAsJsonObject().get("username").getAsString();
				}
			}
		}
		return "用户" + uid;
	}

	JsonObject forumThreadById(long tid) {
		for (JsonElement t : data.getAsJsonArray("forumThreads")) {
			if (num(t, "tid") == tid) {
				return t.getAsJsonObject();
			}
		}
		return null;
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static long nextId(JsonArray rows, String field) {
		long max = 0;
		for (JsonElement row : rows) {
			max = Math.max(max, num(row, field));
		}
		return max + 1;
	}

	/** One page of thread rows with the fields the lists read, and the total. */
	JsonObject forumPage(List<JsonObject> threads, Map<String, String> p) {
		int page = Math.max(1, intParam(p, "page", 1));
		int size = Math.max(1, intParam(p, "pagesize", 20));
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(threads.size(), page * size); i++) {
			JsonObject t = threads.get(i).deepCopy();
			t.addProperty("fid", data.getAsJsonObject("forumSites").getAsJsonObject(t.get("site").getAsString()).get("fid").getAsInt());
			t.remove("site");
			rows.add(t);
		}
		JsonObject answer = ok(rows);
		answer.addProperty("total", threads.size());
		return answer;
	}

	List<JsonObject> forumSiteThreads(Map<String, String> p) {
		String site = forumSiteCode(p);
		List<JsonObject> threads = new ArrayList<>();
		for (JsonElement t : data.getAsJsonArray("forumThreads")) {
			if (t.getAsJsonObject().get("site").getAsString().equals(site)) {
				threads.add(t.getAsJsonObject());
			}
		}
		return threads;
	}

	/** The site's threads that have heat, hottest first, then by last post. */
	Object forumHot(Map<String, String> p) {
		List<JsonObject> threads = forumSiteThreads(p);
		threads.removeIf(t -> num(t, "heats") <= 0);
		threads.sort(Comparator.comparingLong((JsonObject t) -> -num(t, "heats")).thenComparingLong(t -> -num(t, "lastpost")));
		return forumPage(threads, p);
	}

	/** A forum's threads: order 1 newest posted first, else latest reply first; filter 1 digests only. */
	Object forumThreads(Map<String, String> p) {
		int typeid = intParam(p, "typeid", 0);
		List<JsonObject> threads = forumSiteThreads(p);
		threads.removeIf(t -> num(t, "typeid") != typeid || (intParam(p, "filter", 0) == 1 && num(t, "digest") == 0));
		String key = intParam(p, "order", 1) == 1 ? "dateline" : "lastpost";
		threads.sort(Comparator.comparingLong(t -> -num(t, key)));
		return forumPage(threads, p);
	}

	/** A forum's threads whose subject holds the keyword; with none, status 1 and no data. */
	Object forumSearch(Map<String, String> p) {
		int typeid = intParam(p, "typeid", 0);
		String keyword = p.getOrDefault("keyword", "").toLowerCase();
		List<JsonObject> threads = forumSiteThreads(p);
		threads.removeIf(t -> (typeid > 0 && num(t, "typeid") != typeid)
				|| !t.get("subject").getAsString().toLowerCase().contains(keyword));
		if (keyword.isEmpty() || threads.isEmpty()) {
			return ok(null);
		}
		threads.sort(Comparator.comparingLong(t -> -num(t, "lastpost")));
		return forumPage(threads, p);
	}

	/** The URL of an attachment, or null. */
	String forumAttachmentUrl(String aid) {
		for (JsonElement a : data.getAsJsonArray("forumAttachments")) {
			if (a.getAsJsonObject().get("aid").getAsString().equals(aid)) {
				return a.getAsJsonObject().get("url").getAsString();
			}
		}
		return null;
	}

	/** A post as the app writes it ({face} tags, [attachimg]id[/attachimg], new lines) turned into the HTML it shows. */
	String forumHtml(String message) {
		String html = message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		html = html.replaceAll("\\{(xiguamamaquan\\d\\d)\\}", "<img src=\"http://img.example/pic/face/$1.png\"/>");
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[attachimg\\](\\d+)\\[/attachimg\\]").matcher(html);
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			String url = forumAttachmentUrl(m.group(1));
			m.appendReplacement(out, url == null ? "" : "<picture>" + url + "</picture>");
		}
		m.appendTail(out);
		return out.toString().replace("\n", "<br/>");
	}

	boolean forumFavorite(String uid, long tid) {
		for (JsonElement f : data.getAsJsonArray("forumFavorites")) {
			if (f.getAsJsonObject().get("uid").getAsString().equals(uid) && num(f, "tid") == tid) {
				return true;
			}
		}
		return false;
	}

	/** A page of a thread's posts (authoronly=yes: the author's only); page 1 counts a view. */
	Object forumThread(Map<String, String> p) {
		JsonObject thread = forumThreadById(intParam(p, "tid", 0));
		if (thread == null) {
			return forumFail("帖子不存在");
		}
		boolean authorOnly = "yes".equals(p.get("authoronly"));
		List<JsonObject> posts = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("forumPosts")) {
			JsonObject post = e.getAsJsonObject();
			if (num(post, "tid") == num(thread, "tid") && (!authorOnly || post.get("authorid").equals(thread.get("authorid")))) {
				posts.add(post);
			}
		}
		posts.sort(Comparator.comparingLong(post -> num(post, "pid")));
		int page = Math.max(1, intParam(p, "page", 1));
		int size = Math.max(1, intParam(p, "pagesize", 20));
		if (page == 1) {
			thread.addProperty("views", num(thread, "views") + 1);
		}
		String site = thread.get("site").getAsString();
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(posts.size(), page * size); i++) {
			JsonObject post = posts.get(i);
			JsonObject row = new JsonObject();
			row.add("pid", post.get("pid"));
			row.addProperty("fid", data.getAsJsonObject("forumSites").getAsJsonObject(site).get("fid").getAsInt());
			row.add("tid", post.get("tid"));
			row.add("author", post.get("author"));
			row.add("authorid", post.get("authorid"));
			row.add("dateline", post.get("dateline"));
			row.addProperty("message", forumHtml(post.get("message").getAsString()));
			row.addProperty("attachment", post.get("message").getAsString().contains("[attachimg]") ? 2 : 0);
			JsonObject userinfo = new JsonObject();
			userinfo.addProperty("pic", "http://img.example/pic/avatar/" + post.get("authorid").getAsString() + ".png");
			row.add("userinfo", userinfo);
			rows.add(row);
		}
		JsonObject answer = ok(rows);
		answer.addProperty("source_site", site);
		answer.add("subject", thread.get("subject"));
		answer.add("views", thread.get("views"));
		answer.add("replies", thread.get("replies"));
		answer.addProperty("thread_url", data.getAsJsonObject("forumSites").getAsJsonObject(site).get("domain").getAsString()
				+ "/forum.php?mod=viewthread&tid=" + num(thread, "tid"));
		answer.addProperty("total", posts.size());
		String uid = forumUid(p);
		answer.addProperty("is_favorit", uid != null && forumFavorite(uid, num(thread, "tid")) ? 1 : 0);
		return answer;
	}

	/** The pictures attached in a thread's posts, in post order. */
	Object forumPics(Map<String, String> p) {
		JsonArray rows = new JsonArray();
		java.util.regex.Pattern tag = java.util.regex.Pattern.compile("\\[attachimg\\](\\d+)\\[/attachimg\\]");
		List<JsonElement> posts = new ArrayList<>();
		data.getAsJsonArray("forumPosts").forEach(posts::add);
		posts.sort(Comparator.comparingLong(post -> num(post, "pid")));
		for (JsonElement post : posts) {
			if (num(post, "tid") != intParam(p, "tid", 0)) {
				continue;
			}
			java.util.regex.Matcher m = tag.matcher(post.getAsJsonObject().get("message").getAsString());
			while (m.find()) {
				for (JsonElement a : data.getAsJsonArray("forumAttachments")) {
					if (a.getAsJsonObject().get("aid").getAsString().equals(m.group(1))) {
						JsonObject row = new JsonObject();
						row.addProperty("filename", m.group(1) + ".png");
						row.add("filesize", a.getAsJsonObject().get("size"));
						row.addProperty("filetype", "image/png");
						row.add("attachment", a.getAsJsonObject().get("url"));
						rows.add(row);
					}
				}
			}
		}
		JsonObject answer = ok(rows);
		answer.addProperty("total", rows.size());
		return answer;
	}

	Object forumCollect(Map<String, String> p) {
		String uid = forumUid(p);
		long tid = intParam(p, "tid", 0);
		if (uid == null) {
			return forumFail("请先登录");
		}
		if (forumThreadById(tid) == null) {
			return forumFail("帖子不存在");
		}
		if (!forumFavorite(uid, tid)) {
			JsonObject f = new JsonObject();
			f.addProperty("uid", uid);
			f.addProperty("site", forumThreadById(tid).get("site").getAsString());
			f.addProperty("tid", tid);
			f.addProperty("dateline", now());
			data.getAsJsonArray("forumFavorites").add(f);
		}
		return ok(null);
	}

	Object forumUncollect(Map<String, String> p) {
		String uid = forumUid(p);
		long tid = intParam(p, "tid", 0);
		if (uid == null) {
			return forumFail("请先登录");
		}
		JsonArray favorites = data.getAsJsonArray("forumFavorites");
		for (int i = 0; i < favorites.size(); i++) {
			if (favorites.get(i).getAsJsonObject().get("uid").getAsString().equals(uid) && num(favorites.get(i), "tid") == tid) {
				favorites.remove(i);
				return ok(null);
			}
		}
		return forumFail("没有收藏这个帖子");
	}

	boolean forumMember(String uid, String site) {
		for (JsonElement m : data.getAsJsonArray("forumMembers")) {
			if (m.getAsJsonObject().get("uid").getAsString().equals(uid) && m.getAsJsonObject().get("site").getAsString().equals(site)) {
				return true;
			}
		}
		return false;
	}

	/** Makes the user a member of the site's forum, which posting and replying need. */
	Object forumSyncUser(Map<String, String> p) {
		String uid = forumUid(p);
		if (uid == null) {
			return forumFail("请先登录");
		}
		if (!forumMember(uid, forumSiteCode(p))) {
			JsonObject m = new JsonObject();
			m.addProperty("uid", uid);
			m.addProperty("site", forumSiteCode(p));
			data.getAsJsonArray("forumMembers").add(m);
		}
		return ok(null);
	}

	/** Adds a post by the user to the thread. */
	JsonObject forumAddPost(JsonObject thread, String uid, String message) {
		JsonObject post = new JsonObject();
		post.addProperty("pid", nextId(data.getAsJsonArray("forumPosts"), "pid"));
		post.add("tid", thread.get("tid"));
		post.addProperty("authorid", uid);
		post.addProperty("author", forumUserName(uid));
		post.addProperty("dateline", now());
		post.addProperty("message", message);
		data.getAsJsonArray("forumPosts").add(post);
		return post;
	}

	/** Checks a posting user: logged in and a member of the site's forum; null when all is well. */
	JsonObject forumPostingFault(Map<String, String> p) {
		String uid = forumUid(p);
		if (uid == null) {
			return forumFail("请先登录");
		}
		if (!forumMember(uid, forumSiteCode(p))) {
			return forumFail("请先同步论坛账号");
		}
		if (p.getOrDefault("message", "").trim().isEmpty()) {
			return forumFail("内容不能为空");
		}
		return null;
	}

	Object forumNewThread(Map<String, String> p) {
		JsonObject fault = forumPostingFault(p);
		if (fault != null) {
			return fault;
		}
		int typeid = intParam(p, "typeid", 0);
		boolean known = false;
		for (JsonElement f : forumSite(p).getAsJsonArray("forums")) {
			known |= num(f, "typeid") == typeid;
		}
		if (!known) {
			return forumFail("版块不存在");
		}
		if (p.getOrDefault("subject", "").trim().isEmpty()) {
			return forumFail("标题不能为空");
		}
		String uid = forumUid(p);
		String message = p.get("message");
		JsonObject thread = new JsonObject();
		thread.addProperty("tid", nextId(data.getAsJsonArray("forumThreads"), "tid"));
		thread.addProperty("site", forumSiteCode(p));
		thread.addProperty("typeid", typeid);
		thread.addProperty("subject", p.get("subject"));
		thread.addProperty("authorid", uid);
		thread.addProperty("author", forumUserName(uid));
		thread.addProperty("dateline", now());
		thread.addProperty("lastpost", now());
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[attachimg\\](\\d+)\\[/attachimg\\]").matcher(message);
		String pic = m.find() ? forumAttachmentUrl(m.group(1)) : null;
		thread.addProperty("attachment", pic == null ? 0 : 2);
		thread.addProperty("replies", 0);
		thread.addProperty("views", 0);
		thread.addProperty("digest", 0);
		thread.addProperty("heats", 0);
		thread.addProperty("pic", pic == null ? "" : pic);
		data.getAsJsonArray("forumThreads").add(thread);
		forumAddPost(thread, uid, message);
		JsonObject answer = new JsonObject();
		answer.add("tid", thread.get("tid"));
		return ok(answer);
	}

	Object forumReply(Map<String, String> p) {
		JsonObject fault = forumPostingFault(p);
		if (fault != null) {
			return fault;
		}
		JsonObject thread = forumThreadById(intParam(p, "tid", 0));
		if (thread == null) {
			return forumFail("帖子不存在");
		}
		forumAddPost(thread, forumUid(p), p.get("message"));
		thread.addProperty("replies", num(thread, "replies") + 1);
		thread.addProperty("heats", num(thread, "heats") + 1);
		thread.addProperty("lastpost", now());
		return ok(null);
	}

	/** Stores an uploaded picture (base64 in filedata) and serves it back at its URL. */
	Object forumUpload(Map<String, String> p) {
		String uid = forumUid(p);
		if (uid == null) {
			return forumFail("请先登录");
		}
		byte[] bytes;
		try {
			bytes = java.util.Base64.getDecoder().decode(p.getOrDefault("filedata", ""));
		} catch (IllegalArgumentException e) {
			return forumFail("图片格式错误");
		}
		if (bytes.length == 0) {
			return forumFail("图片为空");
		}
		long aid = nextId(data.getAsJsonArray("forumAttachments"), "aid");
		String path = "/forum/att/" + aid + ".png";
		endpoints.put(path, q -> bytes);
		JsonObject a = new JsonObject();
		a.addProperty("aid", aid);
		a.addProperty("uid", uid);
		a.addProperty("url", "http://img.example" + path);
		a.addProperty("size", bytes.length);
		data.getAsJsonArray("forumAttachments").add(a);
		JsonObject answer = new JsonObject();
		answer.addProperty("aid", aid);
		answer.add("url", a.get("url"));
		return ok(answer);
	}

	/** Keeps a new thread as one of the user's questions (data.forumAsks). */
	Object forumSyncAsk(Map<String, String> p) {
		String uid = forumUid(p);
		if (uid == null) {
			return forumFail("请先登录");
		}
		JsonObject ask = new JsonObject();
		ask.addProperty("qid", nextId(data.getAsJsonArray("forumAsks"), "qid"));
		ask.addProperty("uid", uid);
		ask.addProperty("title", p.getOrDefault("title", ""));
		ask.addProperty("content", p.getOrDefault("content", ""));
		ask.addProperty("dateline", now());
		data.getAsJsonArray("forumAsks").add(ask);
		return ok(null);
	}
	// communicate handlers: end

	// me-account handlers: begin
	// me-account handlers: end

	// me-lists handlers: begin
	// me-lists handlers: end
}
