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
	public final Set<String> pushAliases = new LinkedHashSet<>();
	public final List<String> viewedCallbacks = new ArrayList<>();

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
		// communicate: end

		// me-account: begin
		endpoints.put("Phone/User/register", this::register);
		endpoints.put("Phone/User/improveProfile", this::improveProfile);
		endpoints.put("Phone/User/login", this::login);
		endpoints.put("Phone/User/thirdLogin", this::thirdLogin);
		endpoints.put("Phone/User/socialBind", this::socialBind);
		endpoints.put("Phone/User/logout", this::logout);
		endpoints.put("Phone/User/forgetPassword", this::forgetPassword);
		endpoints.put("Phone/User/changePassword", this::changePassword);
		endpoints.put("Phone/User/info", this::userInfo);
		endpoints.put("Phone/User/count", this::userCount);
		endpoints.put("Phone/User/favoriteTotal", this::userCount);
		endpoints.put("Phone/User/threadCount", this::threadCount);
		endpoints.put("Phone/User/uploadIcon", this::uploadIcon);
		endpoints.put("Phone/Push/getSetting", this::pushSetting);
		endpoints.put("Phone/Push/setState", this::pushState);
		endpoints.put("Phone/Version/check", p -> ok(data.get("version")));
		endpoints.put("Phone/Articles/show", this::article);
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

	/** The server running in this JVM, for the tests to read its data. */
	public static ApiServer current() {
		return running;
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
	// communicate handlers: end

	// me-account handlers: begin
	/** A failed answer: status 0 and the message under errmsg.msg. */
	static JsonObject fail(String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("status", 0);
		JsonObject err = new JsonObject();
		err.addProperty("msg", msg);
		answer.add("errmsg", err);
		return answer;
	}

	/** The stored user whose field has the value, or null. Users live in data.users. */
	JsonObject user(String field, String value) {
		for (JsonElement e : data.getAsJsonArray("users")) {
			JsonElement v = e.getAsJsonObject().get(field);
			if (value != null && v != null && value.equals(v.getAsString())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The id of the city with this name, or 0. */
	int cityId(String name) {
		for (JsonElement city : data.getAsJsonArray("cities")) {
			if (city.getAsJsonObject().get("city_name").getAsString().equals(name)) {
				return city.getAsJsonObject().get("city_id").getAsInt();
			}
		}
		return 0;
	}

	/** Stores a new user with a fresh uid and hash. */
	JsonObject addUser(String name, String email, String password, int cityId) {
		int uid = 1000;
		for (JsonElement e : data.getAsJsonArray("users")) {
			uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
		}
		JsonObject u = new JsonObject();
		u.addProperty("uid", String.valueOf(uid + 1));
		u.addProperty("username", name);
		u.addProperty("email", email);
		u.addProperty("password", password);
		u.addProperty("cityid", cityId);
		u.addProperty("hash", Long.toHexString(Double.doubleToLongBits(Math.random())));
		u.addProperty("pic", "");
		for (String type : new String[] {"promotions", "thread", "ask"}) {
			u.addProperty(type, 1);
		}
		data.getAsJsonArray("users").add(u);
		return u;
	}

	/** A logged-in answer: the user's id, names, city and session hash. */
	JsonObject session(JsonObject u) {
		JsonObject d = new JsonObject();
		for (String f : new String[] {"uid", "username", "email", "cityid", "hash", "pic"}) {
			d.add(f, u.get(f));
		}
		for (JsonElement city : data.getAsJsonArray("cities")) {
			if (city.getAsJsonObject().get("city_id").equals(u.get("cityid"))) {
				d.add("cityname", city.getAsJsonObject().get("city_name"));
			}
		}
		return ok(d);
	}

	Object register(Map<String, String> p) {
		String name = p.get("username"), email = p.get("email");
		if (name == null || name.isEmpty() || p.get("password") == null || p.get("password").isEmpty()) {
			return fail("用户名和密码不能为空");
		}
		if (!p.get("password").equals(p.get("repassword"))) {
			return fail("两次密码输入不一致");
		}
		if (user("username", name) != null) {
			return fail("用户名已存在");
		}
		if (user("email", email) != null) {
			return fail("邮箱已被注册");
		}
		JsonObject d = new JsonObject();
		d.add("uid", addUser(name, email, p.get("password"), 0).get("uid"));
		return ok(d);
	}

	/** Sets a new user's city by name; fails under errormsg.errmsg, as its reader expects. */
	Object improveProfile(Map<String, String> p) {
		JsonObject u = user("uid", p.get("uid"));
		int city = cityId(p.get("cityname"));
		if (u == null || city == 0) {
			JsonObject answer = new JsonObject();
			answer.addProperty("status", 0);
			JsonObject err = new JsonObject();
			err.addProperty("errmsg", u == null ? "用户不存在" : "城市不存在");
			answer.add("errormsg", err);
			return answer;
		}
		u.addProperty("cityid", city);
		return ok(null);
	}

	/** By user name or e-mail, with the password. */
	Object login(Map<String, String> p) {
		JsonObject u = user("username", p.get("username"));
		if (u == null) {
			u = user("email", p.get("username"));
		}
		if (u == null || !u.get("password").getAsString().equals(p.get("password"))) {
			return fail("用户名或密码错误");
		}
		return session(u);
	}

	/** Status 0 when no user is bound to this platform account yet. */
	Object thirdLogin(Map<String, String> p) {
		JsonObject u = user("bind", p.get("type") + ":" + p.get("openid"));
		return u == null ? fail("该帐号尚未绑定") : session(u);
	}

	/** Makes a user for a platform account, named and placed in a city. */
	Object socialBind(Map<String, String> p) {
		String bind = p.get("type") + ":" + p.get("openid");
		int city = cityId(p.get("cityname"));
		if (user("bind", bind) != null) {
			return fail("该帐号已绑定");
		}
		if (user("username", p.get("username")) != null) {
			return fail("用户名已存在");
		}
		if (city == 0) {
			return fail("城市不存在");
		}
		addUser(p.get("username"), "", "", city).addProperty("bind", bind);
		return ok(null);
	}

	/** Ends the session: the hash changes, so the old one no longer works. */
	Object logout(Map<String, String> p) {
		JsonObject u = user("hash", p.get("hash"));
		if (u == null) {
			return fail("未登录");
		}
		u.addProperty("hash", Long.toHexString(Double.doubleToLongBits(Math.random())));
		return ok(null);
	}

	/** Sets a new password for the account named by user name or e-mail. */
	Object forgetPassword(Map<String, String> p) {
		JsonObject u = user("username", p.get("account"));
		if (u == null) {
			u = user("email", p.get("account"));
		}
		if (u == null || u.has("bind")) {
			return fail("帐号不存在");
		}
		u.addProperty("password", p.get("password"));
		return ok(null);
	}

	Object changePassword(Map<String, String> p) {
		JsonObject u = user("uid", p.get("uid"));
		if (u == null || !u.get("password").getAsString().equals(p.get("oldpassword"))) {
			return fail("原密码错误");
		}
		u.addProperty("password", p.get("password"));
		return ok(null);
	}

	Object userInfo(Map<String, String> p) {
		JsonObject u = user("hash", p.get("hash"));
		return u == null ? fail("未登录") : session(u);
	}

	/** How many entries of the data sections belong to the user: pairs of section and its user field. */
	int owned(String uid, String... sectionsAndFields) {
		int n = 0;
		for (int i = 0; i < sectionsAndFields.length; i += 2) {
			if (data.has(sectionsAndFields[i])) {
				for (JsonElement e : data.getAsJsonArray(sectionsAndFields[i])) {
					JsonElement v = e.getAsJsonObject().get(sectionsAndFields[i + 1]);
					n += v != null && v.getAsString().equals(uid) ? 1 : 0;
				}
			}
		}
		return n;
	}

	/** The logged-in user named by hash and uid, or null. */
	JsonObject sessionUser(Map<String, String> p) {
		JsonObject u = user("hash", p.get("hash"));
		return u != null && u.get("uid").getAsString().equals(p.get("uid")) ? u : null;
	}

	/** The user's collects (cases, renderings, companies, threads), questions and orders. */
	Object userCount(Map<String, String> p) {
		JsonObject u = sessionUser(p);
		if (u == null) {
			return fail("未登录");
		}
		String uid = p.get("uid");
		JsonObject d = new JsonObject();
		d.addProperty("collect", owned(uid, "caseCollects", "user_id", "renderingCollects", "user_id",
				"companyCollects", "uid", "forumFavorites", "uid"));
		d.addProperty("question", owned(uid, "questions", "uid", "forumAsks", "uid"));
		d.addProperty("order", owned(uid, "orders", "uid"));
		d.add("pic", u.get("pic"));
		return ok(d);
	}

	/** The forum threads the user started. */
	Object threadCount(Map<String, String> p) {
		if (sessionUser(p) == null) {
			return fail("未登录");
		}
		JsonObject d = new JsonObject();
		d.addProperty("thread", owned(p.get("uid"), "forumThreads", "authorid"));
		return ok(d);
	}

	/**
	 * Stores the picture (base64 in "icon") as the user's avatar and serves it back from
	 * img.example under a new path; the three sizes name the same bytes.
	 */
	Object uploadIcon(Map<String, String> p) {
		JsonObject u = user("uid", p.get("uid"));
		if (u == null || p.get("icon") == null) {
			return fail("上传失败");
		}
		byte[] bytes = java.util.Base64.getDecoder().decode(p.get("icon"));
		String path = "/avatar/" + p.get("uid") + "_" + endpoints.size() + ".png";
		endpoints.put(path, q -> bytes);
		JsonObject answer = new JsonObject();
		answer.addProperty("status", 1);
		for (String size : new String[] {"small", "middle", "big"}) {
			answer.addProperty(size, "http://img.example" + path + "?size=" + size);
		}
		u.add("pic", answer.get("middle"));
		return answer;
	}

	/** The user's three push switches, 1 on and 0 off. */
	Object pushSetting(Map<String, String> p) {
		JsonObject u = user("uid", p.get("uid"));
		if (u == null) {
			return fail("未登录");
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("status", 1);
		for (String type : new String[] {"promotions", "thread", "ask"}) {
			answer.add(type, u.get(type));
		}
		return answer;
	}

	Object pushState(Map<String, String> p) {
		JsonObject u = user("uid", p.get("uid"));
		String type = p.get("type");
		if (u == null || !Arrays.asList("promotions", "thread", "ask").contains(type)) {
			return fail("设置失败");
		}
		u.addProperty(type, "1".equals(p.get("state")) ? 1 : 0);
		return ok(null);
	}

	/** One article (a promotion) of data.articles by its id. */
	Object article(Map<String, String> p) {
		for (JsonElement e : data.getAsJsonArray("articles")) {
			if (e.getAsJsonObject().get("aid").getAsString().equals(p.get("aid"))) {
				return ok(e);
			}
		}
		return fail("文章不存在");
	}
	// me-account handlers: end

	// me-lists handlers: begin
	// me-lists handlers: end
}
