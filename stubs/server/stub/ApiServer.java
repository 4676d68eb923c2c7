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

		// the Cases tab
		endpoints.put("Phone/Cases/index", this::caseList);
		endpoints.put("Phone/Cases/getCasesInfo", this::caseInfo);
		endpoints.put("Phone/Cases/addCollect", this::addCaseCollect);
		endpoints.put("Phone/Cases/deleteCollect", this::deleteCaseCollect);
		endpoints.put("Phone/User/modify", this::modifyUserCity);

		// the Styles tab
		endpoints.put("Phone/Recommend/allStyle", p -> ok(byRank("styles")));
		endpoints.put("Phone/Styles/renderings", this::renderings);
		endpoints.put("Phone/Styles/collectRendering", this::collectRendering);
		endpoints.put("Phone/Styles/deleteRenderings", this::deleteRenderings);

		// the Companies tab
		endpoints.put("Phone/Companies/cityList", this::companyList);
		endpoints.put("Phone/Companies/detail", this::companyDetail);
		endpoints.put("Phone/Companies/caseList", this::caseList);
		endpoints.put("Phone/Companies/promotionList", this::companyPromotions);
		endpoints.put("Phone/Companies/collect", this::collectCompany);
		endpoints.put("Phone/Companies/deleteCollect", this::deleteCompanyCollect);

		// the forum (Communicate tab)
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

		// the Me tab: account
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

		// the Me tab: lists and orders
		endpoints.put("Phone/Me/orderList", this::myOrders);
		endpoints.put("Phone/Me/orderDetail", this::myOrder);
		endpoints.put("Phone/Me/orderPublish", this::publishOrder);
		endpoints.put("Phone/Me/selectCompany", this::selectOrderCompany);
		endpoints.put("Phone/Me/myQuestions", this::myQuestions);
		endpoints.put("Phone/Me/questionDetail", this::questionDetail);
		endpoints.put("Phone/Me/answerList", this::questionAnswers);
		endpoints.put("Phone/Me/areaList", this::areaOptions);
		endpoints.put("Phone/Me/collectCases", this::collectedCases);
		endpoints.put("Phone/Me/collectRenderings", this::collectedRenderings);
		endpoints.put("Phone/Me/collectCompanies", this::collectedCompanies);
		endpoints.put("Phone/Me/collectPosts", this::collectedThreads);
		endpoints.put("Phone/Me/cancelFavorite", this::cancelThreadCollect);
		endpoints.put("Phone/Me/myPosts", this::myThreads);
		endpoints.put("Phone/Me/myReplies", this::myReplies);
		endpoints.put("Phone/Me/budgetList", p -> {
			JsonObject payload = new JsonObject();
			payload.add("list", data.get("budgets"));
			return ok(payload);
		});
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

	/**
	 * A copy of a case or rendering (data.cases, data.renderings) with the company_id, name
	 * (company) and city (siteid) of its company: the one in data.companies with its bid.
	 */
	JsonObject withCompany(JsonObject row) {
		JsonObject joined = row.deepCopy();
		JsonObject company = companiesWhere("bid", row.get("bid").getAsString()).get(0);
		for (String key : new String[] {"company_id", "company", "siteid"}) {
			joined.add(key, company.get(key));
		}
		return joined;
	}

	// Handlers of the Cases tab
	/**
	 * data.cases filtered by the ids cityid (its company's city), rstyleid, rtypeid, rspaceid (one
	 * of its spaces), rpriceid, brandid (its company's bid) and company_id, where 0 or none means
	 * any; newest first, the page-th page of perpage. collect and collect_id tell whether user_id
	 * collected each case. The Cases tab's list and a company's case list.
	 */
	Object caseList(Map<String, String> p) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("cases")) {
			JsonObject c = withCompany(e.getAsJsonObject());
			if (caseHas(c, "siteid", p.get("cityid")) && caseHas(c, "style", p.get("rstyleid"))
					&& caseHas(c, "type", p.get("rtypeid")) && caseHas(c, "spaces", p.get("rspaceid"))
					&& caseHas(c, "price", p.get("rpriceid")) && caseHas(c, "bid", p.get("brandid"))
					&& caseHas(c, "company_id", p.get("company_id"))) {
				found.add(c);
			}
		}
		found.sort(Comparator.comparingInt((JsonObject c) -> c.get("id").getAsInt()).reversed());
		int perPage = p.containsKey("perpage") ? Integer.parseInt(p.get("perpage")) : 10;
		int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * perPage; i >= 0 && i < found.size() && i < page * perPage; i++) {
			list.add(caseJson(found.get(i), p.get("user_id")));
		}
		JsonObject d = new JsonObject();
		d.addProperty("maxPage", (found.size() + perPage - 1) / perPage);
		d.add("list", list);
		return ok(d);
	}

	/** Whether the case's field (a number, or a list of them) holds the id; an id of 0 or none passes. */
	static boolean caseHas(JsonObject c, String field, String id) {
		if (id == null || id.isEmpty() || id.equals("0")) {
			return true;
		}
		JsonElement v = c.get(field);
		return v.isJsonArray() ? v.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(Integer.parseInt(id))) : v.getAsString().equals(id);
	}

	/** A case joined with its company, as the lists give it, with its collect state for the user (none: not collected). */
	JsonObject caseJson(JsonObject c, String userId) {
		JsonObject collect = caseCollect(userId, c.get("id").getAsInt());
		JsonArray images = caseImages(c);
		JsonArray covers = new JsonArray();
		for (int i = 0; i < 3 && i < images.size(); i++) {
			covers.add(images.get(i));
		}
		JsonObject j = new JsonObject();
		j.add("case_id", c.get("id"));
		j.add("case_image_count", c.get("images"));
		j.add("case_desc", c.get("desc"));
		j.add("case_name", c.get("name"));
		j.add("bid", c.get("bid"));
		j.add("company_id", c.get("company_id"));
		j.add("company", c.get("company"));
		j.add("siteid", c.get("siteid"));
		j.addProperty("collect_id", collect == null ? 0 : collect.get("collect_id").getAsInt());
		j.addProperty("collect", collect == null ? "0" : "1");
		j.add("case_cover_image_url", covers);
		j.add("case_image_url", images);
		return j;
	}

	/** The case's pictures: images of them, served under /pic/case/id/. */
	static JsonArray caseImages(JsonObject c) {
		JsonArray images = new JsonArray();
		for (int i = 1; i <= c.get("images").getAsInt(); i++) {
			images.add("http://img.example/pic/case/" + c.get("id").getAsInt() + "/" + i + ".png");
		}
		return images;
	}

	JsonObject caseById(String id) {
		for (JsonElement e : data.getAsJsonArray("cases")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The user's collect of the case from data.caseCollects ({collect_id, user_id, case_id}), or null. */
	JsonObject caseCollect(String userId, int caseId) {
		return findCollect("caseCollects", "user_id", userId, "case_id", caseId);
	}

	/** The collect in section whose userKey is user and itemKey is item, or null. */
	JsonObject findCollect(String section, String userKey, String user, String itemKey, Object item) {
		for (JsonElement e : data.getAsJsonArray(section)) {
			JsonObject collect = e.getAsJsonObject();
			if (collect.get(userKey).getAsString().equals(user) && collect.get(itemKey).getAsString().equals(String.valueOf(item))) {
				return collect;
			}
		}
		return null;
	}

	/** The user's collect of the item, added to section with the next collect_id unless it is there. */
	JsonObject addCollect(String section, String userKey, String user, String itemKey, int item) {
		JsonObject collect = findCollect(section, userKey, user, itemKey, item);
		if (collect == null) {
			collect = new JsonObject();
			collect.addProperty("collect_id", nextId(data.getAsJsonArray(section), "collect_id"));
			collect.addProperty(userKey, user);
			collect.addProperty(itemKey, item);
			data.getAsJsonArray(section).add(collect);
		}
		return collect;
	}

	/** Removes and answers the user's collect collectId from section; null when the user has none such. */
	JsonObject removeCollect(String section, String userKey, String user, String collectId) {
		JsonArray collects = data.getAsJsonArray(section);
		for (int i = 0; i < collects.size(); i++) {
			JsonObject collect = collects.get(i).getAsJsonObject();
			if (collect.get("collect_id").getAsString().equals(collectId) && collect.get(userKey).getAsString().equals(user)) {
				collects.remove(i);
				return collect;
			}
		}
		return null;
	}

	/** One case by cid, as the case screen reads it; status 0 for an unknown case. */
	Object caseInfo(Map<String, String> p) {
		JsonObject c = caseById(p.get("cid"));
		if (c == null) {
			return refused();
		}
		c = withCompany(c);
		JsonObject d = new JsonObject();
		d.add("case_desc", c.get("desc"));
		d.add("case_image_count", c.get("images"));
		d.add("case_id", c.get("id"));
		d.add("case_name", c.get("name"));
		d.add("company_id", c.get("company_id"));
		d.add("company", c.get("company"));
		d.add("case_image_url", caseImages(c));
		return ok(d);
	}

	/** user_id collects case cid; answers its collect_id, the one it had if already collected. */
	Object addCaseCollect(Map<String, String> p) {
		String userId = p.get("user_id");
		if (userId == null || userId.isEmpty() || caseById(p.get("cid")) == null) {
			return refused();
		}
		JsonObject collect = addCollect("caseCollects", "user_id", userId, "case_id", Integer.parseInt(p.get("cid")));
		JsonObject d = new JsonObject();
		d.add("collect_id", collect.get("collect_id"));
		return ok(d);
	}

	/** Removes user_id's collect collect_id and answers its id; status 0 when the user has no such collect. */
	Object deleteCaseCollect(Map<String, String> p) {
		JsonObject collect = removeCollect("caseCollects", "user_id", p.get("user_id"), p.get("collect_id"));
		if (collect == null) {
			return refused();
		}
		JsonObject d = new JsonObject();
		d.add("collect_id", collect.get("collect_id"));
		return ok(d);
	}

	/**
	 * Sets the city (by name) of the user in data.users whose uid and session hash are given, and
	 * answers the user's uid, cityid and cityname; status 0 for an unknown user or city.
	 */
	Object modifyUserCity(Map<String, String> p) {
		JsonObject city = null;
		for (JsonElement e : data.getAsJsonArray("cities")) {
			if (e.getAsJsonObject().get("city_name").getAsString().equals(p.get("city"))) {
				city = e.getAsJsonObject();
			}
		}
		for (JsonElement e : data.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject();
			if (city != null && u.get("uid").getAsString().equals(p.get("uid")) && u.get("hash").getAsString().equals(p.get("hash"))) {
				u.add("cityid", city.get("city_id"));
				JsonObject d = new JsonObject();
				d.add("uid", u.get("uid"));
				d.add("cityid", city.get("city_id"));
				d.add("cityname", city.get("city_name"));
				return ok(d);
			}
		}
		return refused();
	}

	// Handlers of the Styles tab
	/** Request param -> rendering field that it filters on; an absent param doesn't filter. */
	static final String[][] RENDERING_FILTERS = {{"cityid", "siteid"}, {"rstyleid", "styleid"}, {"rtypeid", "typeid"},
			{"rspaceid", "spaceid"}, {"rpartid", "partid"}, {"rcolourid", "colourid"}, {"rpriceid", "priceid"}};

	/**
	 * One page (page, perpage) of the renderings that match the filters (the city is their
	 * company's), newest first, with the total of matching rows. collect/collect_id tell whether
	 * user_id has collected each one.
	 */
	Object renderings(Map<String, String> p) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("renderings")) {
			JsonObject r = withCompany(e.getAsJsonObject());
			boolean match = true;
			for (String[] f : RENDERING_FILTERS) {
				match &= p.get(f[0]) == null || p.get(f[0]).equals(r.get(f[1]).getAsString());
			}
			if (match) {
				found.add(r);
			}
		}
		found.sort(Comparator.comparingInt((JsonObject r) -> r.get("rendering_id").getAsInt()).reversed());
		int perPage = Integer.parseInt(p.getOrDefault("perpage", "12"));
		int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * perPage;
		JsonArray list = new JsonArray();
		for (JsonObject r : found.subList(Math.min(from, found.size()), Math.min(from + perPage, found.size()))) {
			JsonObject item = new JsonObject();
			for (String key : new String[] {"rendering_id", "rendering_cid", "rendering_desc", "rendering_title", "bid",
					"company_id", "company", "rendering_iscase", "siteid", "rendering_image_url"}) {
				item.add(key, r.get(key));
			}
			JsonObject collect = renderingCollect(p.get("user_id"), r.get("rendering_id").getAsInt());
			item.addProperty("collect_id", collect == null ? 0 : collect.get("collect_id").getAsInt());
			item.addProperty("collect", collect == null ? "0" : "1");
			list.add(item);
		}
		JsonObject payload = new JsonObject();
		payload.addProperty("totalRows", found.size());
		payload.add("list", list);
		return ok(payload);
	}

	/** The collect of the rendering by the user, or null. */
	JsonObject renderingCollect(String userId, int renderingId) {
		return findCollect("renderingCollects", "user_id", userId, "rendering_id", renderingId);
	}

	/** Collects rendering_id for user_id; data.collect_id is the new (or existing) collect's id. */
	Object collectRendering(Map<String, String> p) {
		String userId = p.get("user_id");
		int renderingId = Integer.parseInt(p.getOrDefault("rendering_id", "0"));
		boolean known = false;
		for (JsonElement e : data.getAsJsonArray("renderings")) {
			known |= e.getAsJsonObject().get("rendering_id").getAsInt() == renderingId;
		}
		if (userId == null || userId.isEmpty() || !known) {
			return refused();
		}
		JsonObject collect = addCollect("renderingCollects", "user_id", userId, "rendering_id", renderingId);
		JsonObject payload = new JsonObject();
		payload.add("collect_id", collect.get("collect_id"));
		return ok(payload);
	}

	/** Removes user_id's collect collect_id; status 0 when the user has no such collect. */
	Object deleteRenderings(Map<String, String> p) {
		return removeCollect("renderingCollects", "user_id", p.get("user_id"), p.get("collect_id")) == null ? refused() : ok(null);
	}

	// Handlers of the Companies tab
	/** data.companies whose field equals the param's value (compared as text). */
	List<JsonObject> companiesWhere(String field, String value) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("companies")) {
			if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
				found.add(e.getAsJsonObject());
			}
		}
		return found;
	}

	/** Entries page (from 1) of perpage items of a list; a missing or bad number throws. */
	static <T> List<T> companyPage(List<T> all, Map<String, String> p) {
		int per = Integer.parseInt(p.get("perpage"));
		int from = (Integer.parseInt(p.get("page")) - 1) * per;
		return from < 0 || from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + per));
	}

	static JsonObject companyListOf(JsonArray list) {
		JsonObject payload = new JsonObject();
		payload.add("list", list);
		return payload;
	}

	/** The collect of company bid by user uid, or null. */
	JsonObject companyCollect(String uid, String bid) {
		return findCollect("companyCollects", "uid", uid, "bid", bid);
	}

	/** A company as the app reads it: its fields, its first promotion, and uid's collect of it. */
	JsonObject companyJson(JsonObject company, String uid) {
		JsonObject answer = company.deepCopy();
		answer.remove("promotions");
		JsonArray promotions = company.has("promotions") ? company.getAsJsonArray("promotions") : new JsonArray();
		JsonObject first = promotions.size() > 0 ? promotions.get(0).getAsJsonObject() : null;
		answer.addProperty("promotion_id", first == null ? 0 : first.get("id").getAsInt());
		answer.addProperty("promotion_title", first == null ? "" : first.get("title").getAsString());
		answer.addProperty("promotion_content", first == null ? "" : first.get("content").getAsString());
		JsonObject collect = companyCollect(uid, company.get("bid").getAsString());
		answer.addProperty("collect", collect == null ? 0 : 1);
		answer.addProperty("collect_id", collect == null ? 0 : collect.get("collect_id").getAsInt());
		return answer;
	}

	/** One page of the companies of city cityid in tab class, with uid's collect state. */
	Object companyList(Map<String, String> p) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject c : companiesWhere("siteid", p.get("cityid"))) {
			if (c.get("class").getAsString().equals(p.get("class"))) {
				found.add(c);
			}
		}
		JsonArray list = new JsonArray();
		companyPage(found, p).forEach(c -> list.add(companyJson(c, p.get("uid"))));
		return ok(companyListOf(list));
	}

	Object companyDetail(Map<String, String> p) {
		List<JsonObject> found = companiesWhere("bid", p.get("bid"));
		return found.isEmpty() ? refused() : ok(companyJson(found.get(0), p.get("uid")));
	}

	/** One page of the promotions of company bid in city cityid. */
	Object companyPromotions(Map<String, String> p) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject c : companiesWhere("bid", p.get("bid"))) {
			if (c.get("siteid").getAsString().equals(p.get("cityid")) && c.has("promotions")) {
				c.getAsJsonArray("promotions").forEach(e -> found.add(e.getAsJsonObject()));
			}
		}
		JsonArray list = new JsonArray();
		companyPage(found, p).forEach(list::add);
		return ok(companyListOf(list));
	}

	/** Collects company bid for user uid; a second collect answers the first one's id. */
	Object collectCompany(Map<String, String> p) {
		if (companiesWhere("bid", p.get("bid")).isEmpty()) {
			return refused();
		}
		JsonObject collect = addCollect("companyCollects", "uid", p.get("uid"), "bid", Integer.parseInt(p.get("bid")));
		JsonObject payload = new JsonObject();
		payload.add("collect_id", collect.get("collect_id"));
		return ok(payload);
	}

	/** Removes user uid's company collect collect_id; refused when uid holds no such collect. */
	Object deleteCompanyCollect(Map<String, String> p) {
		JsonObject collect = removeCollect("companyCollects", "uid", p.get("uid"), p.get("collect_id"));
		if (collect == null) {
			return refused();
		}
		JsonObject payload = new JsonObject();
		payload.add("collect_id", collect.get("collect_id"));
		return ok(payload);
	}

	// Handlers of the forum (Communicate tab)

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
			return fail("帖子不存在");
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
			return fail("请先登录");
		}
		if (forumThreadById(tid) == null) {
			return fail("帖子不存在");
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
			return fail("请先登录");
		}
		JsonArray favorites = data.getAsJsonArray("forumFavorites");
		for (int i = 0; i < favorites.size(); i++) {
			if (favorites.get(i).getAsJsonObject().get("uid").getAsString().equals(uid) && num(favorites.get(i), "tid") == tid) {
				favorites.remove(i);
				return ok(null);
			}
		}
		return fail("没有收藏这个帖子");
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
			return fail("请先登录");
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
			return fail("请先登录");
		}
		if (!forumMember(uid, forumSiteCode(p))) {
			return fail("请先同步论坛账号");
		}
		if (p.getOrDefault("message", "").trim().isEmpty()) {
			return fail("内容不能为空");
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
			return fail("版块不存在");
		}
		if (p.getOrDefault("subject", "").trim().isEmpty()) {
			return fail("标题不能为空");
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
			return fail("帖子不存在");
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
			return fail("请先登录");
		}
		byte[] bytes;
		try {
			bytes = java.util.Base64.getDecoder().decode(p.getOrDefault("filedata", ""));
		} catch (IllegalArgumentException e) {
			return fail("图片格式错误");
		}
		if (bytes.length == 0) {
			return fail("图片为空");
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
			return fail("请先登录");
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

	// Handlers of the Me tab: account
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

	// Handlers of the Me tab: lists and orders
	/** Status 0: the request is refused. */
	static JsonObject refused() {
		JsonObject answer = new JsonObject();
		answer.addProperty("status", 0);
		return answer;
	}

	/** The uid of the user with this session hash (data.users), or "" for a guest or an unknown hash. */
	String meListUid(String hash) {
		if (data.has("users")) {
			for (JsonElement e : data.getAsJsonArray("users")) {
				if (e.getAsJsonObject().get("hash").getAsString().equals(hash)) {
					return e.getAsJsonObject().get("uid").getAsString();
				}
			}
		}
		return "";
	}

	/** data.list: the page-th page (from 1) of pagesize entries; data.total: how many there are. */
	static JsonObject meListPage(List<JsonObject> all, Map<String, String> p) {
		int size = Integer.parseInt(p.getOrDefault("pagesize", "20"));
		int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
		JsonArray list = new JsonArray();
		all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from + size, 0), all.size())).forEach(list::add);
		JsonObject payload = new JsonObject();
		payload.addProperty("total", all.size());
		payload.add("list", list);
		return payload;
	}

	/** An order as the app reads it: its stored fields less the owner. */
	static JsonObject meListOrder(JsonObject o) {
		JsonObject copy = o.deepCopy();
		copy.remove("uid");
		return copy;
	}

	JsonObject orderById(String id) {
		for (JsonElement e : data.getAsJsonArray("orders")) {
			if (e.getAsJsonObject().get("order_id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The orders of the user whose session hash is given, newest first; removed ones (status -2) are left out. */
	Object myOrders(Map<String, String> p) {
		String uid = meListUid(p.get("hash"));
		if (uid.isEmpty()) {
			return refused();
		}
		List<JsonObject> mine = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("uid").getAsString().equals(uid) && o.get("status").getAsInt() != -2) {
				mine.add(meListOrder(o));
			}
		}
		mine.sort(Comparator.comparingInt((JsonObject o) -> o.get("order_id").getAsInt()).reversed());
		return ok(meListPage(mine, p));
	}

	/** One order as it stands (status -2 once removed), for its owner; a guest's order for anyone. */
	Object myOrder(Map<String, String> p) {
		JsonObject o = orderById(p.get("order_id"));
		if (o == null || !(o.get("uid").getAsString().isEmpty() || o.get("uid").getAsString().equals(meListUid(p.get("hash"))))) {
			return refused();
		}
		return ok(meListOrder(o));
	}

	/**
	 * Stores a new order of the form's name, phone (1 and ten digits), area and budget, owned by the
	 * hash's user ("" for a guest). The order companies (company_ids of data.companies) are offered,
	 * the one given as company_id first; a coupon (discount 1) comes with the first order of each
	 * phone number only.
	 */
	Object publishOrder(Map<String, String> p) {
		String name = p.getOrDefault("name", "").trim();
		String phone = p.getOrDefault("phone", "");
		if (name.isEmpty() || !phone.matches("1\\d{10}")) {
			return refused();
		}
		JsonArray orders = data.getAsJsonArray("orders");
		int id = 0;
		boolean phoneUsed = false;
		for (JsonElement e : orders) {
			id = Math.max(id, e.getAsJsonObject().get("order_id").getAsInt());
			phoneUsed |= e.getAsJsonObject().get("phone").getAsString().equals(phone);
		}
		JsonObject o = new JsonObject();
		o.addProperty("order_id", id + 1);
		o.addProperty("uid", meListUid(p.get("hash")));
		o.addProperty("order_no", String.valueOf(System.currentTimeMillis() / 1000));
		o.addProperty("status", 0);
		o.addProperty("discount", phoneUsed ? 0 : 1);
		o.addProperty("coupon_code", phoneUsed ? "" : String.format("%06d", (id + 1) * 7919 % 1000000));
		o.addProperty("name", name);
		o.addProperty("phone", phone);
		o.addProperty("area", p.getOrDefault("area", ""));
		o.addProperty("budget", p.getOrDefault("budget", ""));
		o.addProperty("area_id", Integer.parseInt(p.getOrDefault("area_id", "0")));
		o.addProperty("budget_id", Integer.parseInt(p.getOrDefault("budget_id", "0")));
		List<JsonObject> companies = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("orderCompanies")) {
			JsonObject c = new JsonObject();
			c.add("company_id", e);
			c.add("company_name", companiesWhere("company_id", e.getAsString()).get(0).get("company"));
			c.addProperty("amount", 0);
			companies.add(c.get("company_id").getAsString().equals(p.get("company_id")) ? 0 : companies.size(), c);
		}
		JsonArray offered = new JsonArray();
		companies.forEach(offered::add);
		o.add("companies", offered);
		orders.add(o);
		return ok(meListOrder(o));
	}

	/**
	 * The owner picks the company (one of those offered) for an open order with a coupon, giving
	 * its coupon code: that company's amount becomes 1, the others' 0, and the order's status 1.
	 */
	Object selectOrderCompany(Map<String, String> p) {
		JsonObject o = orderById(p.get("order_id"));
		String uid = meListUid(p.get("hash"));
		if (o == null || uid.isEmpty() || !o.get("uid").getAsString().equals(uid) || o.get("status").getAsInt() != 0
				|| o.get("discount").getAsInt() != 1 || !o.get("coupon_code").getAsString().equals(p.get("coupon_code"))) {
			return refused();
		}
		JsonObject chosen = null;
		for (JsonElement e : o.getAsJsonArray("companies")) {
			if (e.getAsJsonObject().get("company_id").getAsString().equals(p.get("company_id"))) {
				chosen = e.getAsJsonObject();
			}
		}
		if (chosen == null) {
			return refused();
		}
		for (JsonElement e : o.getAsJsonArray("companies")) {
			e.getAsJsonObject().addProperty("amount", e == chosen ? 1 : 0);
		}
		o.addProperty("status", 1);
		JsonObject answer = ok(null);
		answer.add("data", o.get("order_id"));
		return answer;
	}

	/** The user's field from data.users (username, pic), or "" when that section doesn't know the uid. */
	String meListUser(String uid, String field) {
		if (data.has("users")) {
			for (JsonElement e : data.getAsJsonArray("users")) {
				if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
					return e.getAsJsonObject().get(field).getAsString();
				}
			}
		}
		return "";
	}

	/** data.questions, and the questions asked from the forum (data.forumAsks), which have no answers yet. */
	List<JsonObject> meListQuestions() {
		List<JsonObject> all = new ArrayList<>();
		data.getAsJsonArray("questions").forEach(e -> all.add(e.getAsJsonObject()));
		if (data.has("forumAsks")) {
			for (JsonElement e : data.getAsJsonArray("forumAsks")) {
				JsonObject ask = e.getAsJsonObject();
				JsonObject q = new JsonObject();
				q.add("question_id", ask.get("qid"));
				q.add("uid", ask.get("uid"));
				q.addProperty("asker", meListUser(ask.get("uid").getAsString(), "username"));
				q.addProperty("avatar", meListUser(ask.get("uid").getAsString(), "pic"));
				q.add("subject", ask.get("title"));
				q.add("content", ask.get("title"));
				q.add("create_time", ask.get("dateline"));
				q.addProperty("expire_time", 0);
				q.add("answers", new JsonArray());
				all.add(q);
			}
		}
		return all;
	}

	JsonObject questionById(String id) {
		for (JsonObject q : meListQuestions()) {
			if (q.get("question_id").getAsString().equals(id)) {
				return q;
			}
		}
		return null;
	}

	/** The questions that the hash's user asked, newest first, with their answer count and last answer. */
	Object myQuestions(Map<String, String> p) {
		String uid = meListUid(p.get("hash"));
		if (uid.isEmpty()) {
			return refused();
		}
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject q : meListQuestions()) {
			if (q.get("uid").getAsString().equals(uid)) {
				JsonArray answers = q.getAsJsonArray("answers");
				JsonObject last = answers.size() == 0 ? null : answers.get(answers.size() - 1).getAsJsonObject();
				JsonObject item = new JsonObject();
				item.add("question_id", q.get("question_id"));
				item.add("content", q.get("content"));
				item.add("create_time", q.get("create_time"));
				item.addProperty("answer_count", answers.size());
				item.add("last_answer_time", last == null ? q.get("create_time") : last.get("creattime"));
				item.addProperty("last_answerer", last == null ? "" : last.get("author").getAsString());
				mine.add(item);
			}
		}
		mine.sort(Comparator.comparingInt((JsonObject q) -> q.get("question_id").getAsInt()).reversed());
		return ok(meListPage(mine, p));
	}

	/** One question with its asker's name and avatar and its answer count. */
	Object questionDetail(Map<String, String> p) {
		JsonObject q = questionById(p.get("question_id"));
		if (q == null) {
			return refused();
		}
		JsonObject item = q.deepCopy();
		item.remove("answers");
		item.addProperty("answer_count", q.getAsJsonArray("answers").size());
		return ok(item);
	}

	/** A page of a question's answers, oldest first, under a true/false status; data.nums is the count as text. */
	Object questionAnswers(Map<String, String> p) {
		JsonObject q = questionById(p.get("question_id"));
		JsonObject answer = new JsonObject();
		answer.addProperty("status", q != null);
		if (q != null) {
			List<JsonObject> answers = new ArrayList<>();
			q.getAsJsonArray("answers").forEach(e -> answers.add(e.getAsJsonObject()));
			JsonObject payload = meListPage(answers, p);
			payload.addProperty("nums", String.valueOf(answers.size()));
			answer.add("data", payload);
		}
		return answer;
	}

	/** The floor-area options of the order form for cityid: those of that city and those of every city (0). */
	Object areaOptions(Map<String, String> p) {
		JsonArray list = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("areas")) {
			String city = e.getAsJsonObject().get("cityid").getAsString();
			if (city.equals("0") || city.equals(p.get("cityid"))) {
				list.add(e);
			}
		}
		JsonObject payload = new JsonObject();
		payload.add("list", list);
		return ok(payload);
	}
	/**
	 * The collects of a detail screen's section (caseCollects, renderingCollects, companyCollects)
	 * that belong to the user, newest first, each joined with the collected entry of the items
	 * section whose key field equals the collect's; none when the sections are absent.
	 */
	List<JsonObject[]> meListCollects(String section, String userField, String uid, String items, String key, String itemKey) {
		List<JsonObject[]> found = new ArrayList<>();
		if (data.has(section) && data.has(items)) {
			for (JsonElement e : data.getAsJsonArray(section)) {
				JsonObject collect = e.getAsJsonObject();
				for (JsonElement item : data.getAsJsonArray(items)) {
					if (collect.get(userField).getAsString().equals(uid)
							&& item.getAsJsonObject().get(itemKey).getAsString().equals(collect.get(key).getAsString())) {
						found.add(new JsonObject[] {collect, item.getAsJsonObject()});
					}
				}
			}
		}
		found.sort(Comparator.comparingInt((JsonObject[] c) -> c[0].get("collect_id").getAsInt()).reversed());
		return found;
	}

	/** An entry of a collected list: the item's fields, collect "1" and the collect's id. */
	static JsonObject meListCollected(JsonObject[] collect, JsonObject item) {
		item.addProperty("collect", "1");
		item.add("collect_id", collect[0].get("collect_id"));
		return item;
	}

	/** A page of the user's collected cases, in the case list's fields. */
	Object collectedCases(Map<String, String> p) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject[] c : meListCollects("caseCollects", "user_id", p.get("uid"), "cases", "case_id", "id")) {
			list.add(meListCollected(c, caseJson(withCompany(c[1]), p.get("uid"))));
		}
		return ok(meListPage(list, p));
	}

	/** A page of the user's collected renderings, in the rendering list's fields. */
	Object collectedRenderings(Map<String, String> p) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject[] c : meListCollects("renderingCollects", "user_id", p.get("uid"), "renderings", "rendering_id", "rendering_id")) {
			list.add(meListCollected(c, withCompany(c[1])));
		}
		return ok(meListPage(list, p));
	}

	/** A page of the user's collected companies, in the company list's fields with their first promotion. */
	Object collectedCompanies(Map<String, String> p) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject[] c : meListCollects("companyCollects", "uid", p.get("uid"), "companies", "bid", "bid")) {
			list.add(meListCollected(c, companyJson(c[1], p.get("uid"))));
		}
		return ok(meListPage(list, p));
	}
	/** A post's text without its picture and face tags. */
	static String plainText(String message) {
		return message.replaceAll("\\[attachimg\\]\\d+\\[/attachimg\\]|\\{\\w+\\}", "").trim();
	}

	/** The forum's thread (data.forumThreads) with its first post's text (data.forumPosts) as summary. */
	JsonObject meListThread(JsonObject t) {
		JsonObject item = new JsonObject();
		String summary = "";
		for (JsonElement e : data.getAsJsonArray("forumPosts")) {
			if (summary.isEmpty() && e.getAsJsonObject().get("tid").getAsString().equals(t.get("tid").getAsString())) {
				summary = plainText(e.getAsJsonObject().get("message").getAsString());
			}
		}
		for (String[] f : new String[][] {{"tid", "tid"}, {"site", "site"}, {"title", "subject"}, {"author", "author"},
				{"fid", "typeid"}, {"pic", "pic"}, {"fav", "replies"}, {"like", "views"}, {"dateline", "dateline"}, {"lastpost", "lastpost"}}) {
			item.add(f[0], t.get(f[1]));
		}
		item.addProperty("summary", summary);
		item.addProperty("content", summary);
		item.addProperty("status", t.get("attachment").getAsInt());
		return item;
	}

	/** A page of the threads that uid collected in the forums (data.forumFavorites), newest collect first; the thread id is the collect id. */
	Object collectedThreads(Map<String, String> p) {
		List<JsonObject[]> found = new ArrayList<>();
		if (data.has("forumFavorites")) {
			for (JsonElement f : data.getAsJsonArray("forumFavorites")) {
				for (JsonElement t : data.getAsJsonArray("forumThreads")) {
					if (f.getAsJsonObject().get("uid").getAsString().equals(p.get("uid"))
							&& t.getAsJsonObject().get("tid").getAsString().equals(f.getAsJsonObject().get("tid").getAsString())) {
						found.add(new JsonObject[] {f.getAsJsonObject(), t.getAsJsonObject()});
					}
				}
			}
		}
		found.sort(Comparator.comparingLong((JsonObject[] c) -> c[0].get("dateline").getAsLong()).reversed());
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject[] c : found) {
			JsonObject item = meListThread(c[1]);
			item.add("collect_id", c[1].get("tid"));
			list.add(item);
		}
		return ok(meListPage(list, p));
	}

	/** Takes thread tid out of the collects of uid, whose session hash must be given; data is the collect id. */
	Object cancelThreadCollect(Map<String, String> p) {
		String uid = p.getOrDefault("uid", "");
		if (data.has("forumFavorites") && !uid.isEmpty() && uid.equals(meListUid(p.get("hash")))) {
			JsonArray favorites = data.getAsJsonArray("forumFavorites");
			for (int i = 0; i < favorites.size(); i++) {
				JsonObject f = favorites.get(i).getAsJsonObject();
				if (f.get("uid").getAsString().equals(uid) && f.get("tid").getAsString().equals(p.get("tid"))) {
					favorites.remove(i);
					JsonObject answer = ok(null);
					answer.add("data", f.get("tid"));
					return answer;
				}
			}
		}
		return refused();
	}

	/** A page of the threads that uid posted in the forum of a site (all sites when none is given), latest reply first. */
	Object myThreads(Map<String, String> p) {
		List<JsonObject> list = new ArrayList<>();
		if (data.has("forumThreads")) {
			for (JsonElement e : data.getAsJsonArray("forumThreads")) {
				JsonObject t = e.getAsJsonObject();
				String site = p.getOrDefault("site", "");
				if (t.get("authorid").getAsString().equals(p.get("uid")) && (site.isEmpty() || t.get("site").getAsString().equals(site))) {
					list.add(meListThread(t));
				}
			}
		}
		list.sort(Comparator.comparingLong((JsonObject t) -> t.get("lastpost").getAsLong()).reversed());
		return ok(meListPage(list, p));
	}

	/**
	 * The forum replies of the user whose id comes as username (the posts that don't open their
	 * thread), newest first, with their thread's forum and counts; code 1 and data, as the reply list reads them.
	 * Paged as the other Me lists (page, pagesize 20).
	 */
	Object myReplies(Map<String, String> p) {
		Set<String> opened = new LinkedHashSet<>();
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("forumPosts")) {
			JsonObject post = e.getAsJsonObject();
			JsonObject t = forumThreadById(num(post, "tid"));
			if (!opened.add(post.get("tid").getAsString()) && t != null && post.get("authorid").getAsString().equals(p.get("username"))) {
				JsonObject item = new JsonObject();
				for (String[] f : new String[][] {{"reply_id", "pid"}, {"post_id", "tid"}, {"last_reply_time", "dateline"},
						{"user_name", "author"}, {"user_id", "authorid"}}) {
					item.add(f[0], post.get(f[1]));
				}
				item.addProperty("reply_content", plainText(post.get("message").getAsString()));
				item.add("hits", t.get("views"));
				item.add("replies", t.get("replies"));
				item.add("plate_id", t.get("typeid"));
				item.addProperty("plate_name", "");
				for (JsonElement f : data.getAsJsonObject("forumSites").getAsJsonObject(t.get("site").getAsString()).getAsJsonArray("forums")) {
					if (f.getAsJsonObject().get("typeid").equals(t.get("typeid"))) {
						item.add("plate_name", f.getAsJsonObject().get("typename"));
					}
				}
				item.addProperty("user_logo", meListUser(p.get("username"), "pic"));
				list.add(0, item);
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("code", 1);
		answer.add("data", meListPage(list, p).get("list"));
		return answer;
	}
}
