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
		endpoints.put("Phone/Cases/index", this::caseList);
		endpoints.put("Phone/Cases/getCasesInfo", this::caseInfo);
		endpoints.put("Phone/Cases/addCollect", this::addCaseCollect);
		endpoints.put("Phone/Cases/deleteCollect", this::deleteCaseCollect);
		endpoints.put("Phone/User/modify", this::modifyUserCity);
		// cases: end

		// styles: begin
		// styles: end

		// companies: begin
		// companies: end

		// communicate: begin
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
	/**
	 * data.cases filtered by the ids cityid (the case's city), rstyleid, rtypeid, rspaceid (one of
	 * its spaces), rpriceid and brandid (its company), where 0 or none means any; newest first, the
	 * page-th page of perpage. collect and collect_id tell whether user_id collected each case.
	 */
	Object caseList(Map<String, String> p) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("cases")) {
			JsonObject c = e.getAsJsonObject();
			if (caseHas(c, "city", p.get("cityid")) && caseHas(c, "style", p.get("rstyleid"))
					&& caseHas(c, "type", p.get("rtypeid")) && caseHas(c, "spaces", p.get("rspaceid"))
					&& caseHas(c, "price", p.get("rpriceid")) && caseHas(c, "bid", p.get("brandid"))) {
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

	/** A case as the lists give it, with its collect state for the user (none: not collected). */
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
		j.add("company_id", c.get("bid"));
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
		for (JsonElement e : data.getAsJsonArray("caseCollects")) {
			JsonObject collect = e.getAsJsonObject();
			if (collect.get("user_id").getAsString().equals(userId) && collect.get("case_id").getAsInt() == caseId) {
				return collect;
			}
		}
		return null;
	}

	/** One case by cid, as the case screen reads it; status 0 for an unknown case. */
	Object caseInfo(Map<String, String> p) {
		JsonObject c = caseById(p.get("cid"));
		if (c == null) {
			return caseFailed();
		}
		JsonObject d = new JsonObject();
		d.add("case_desc", c.get("desc"));
		d.add("case_image_count", c.get("images"));
		d.add("case_id", c.get("id"));
		d.add("case_name", c.get("name"));
		d.add("company_id", c.get("bid"));
		d.add("company", c.get("company"));
		d.add("case_image_url", caseImages(c));
		return ok(d);
	}

	static JsonObject caseFailed() {
		JsonObject answer = new JsonObject();
		answer.addProperty("status", 0);
		return answer;
	}

	/** user_id collects case cid; answers its collect_id, the one it had if already collected. */
	Object addCaseCollect(Map<String, String> p) {
		String userId = p.get("user_id");
		if (userId == null || userId.isEmpty() || caseById(p.get("cid")) == null) {
			return caseFailed();
		}
		JsonObject collect = caseCollect(userId, Integer.parseInt(p.get("cid")));
		if (collect == null) {
			int id = 0;
			for (JsonElement e : data.getAsJsonArray("caseCollects")) {
				id = Math.max(id, e.getAsJsonObject().get("collect_id").getAsInt());
			}
			collect = new JsonObject();
			collect.addProperty("collect_id", id + 1);
			collect.addProperty("user_id", userId);
			collect.addProperty("case_id", Integer.parseInt(p.get("cid")));
			data.getAsJsonArray("caseCollects").add(collect);
		}
		JsonObject d = new JsonObject();
		d.add("collect_id", collect.get("collect_id"));
		return ok(d);
	}

	/** Removes user_id's collect collect_id and answers its id; status 0 when the user has no such collect. */
	Object deleteCaseCollect(Map<String, String> p) {
		JsonArray collects = data.getAsJsonArray("caseCollects");
		for (int i = 0; i < collects.size(); i++) {
			JsonObject collect = collects.get(i).getAsJsonObject();
			if (collect.get("collect_id").getAsString().equals(p.get("collect_id"))
					&& collect.get("user_id").getAsString().equals(p.get("user_id"))) {
				collects.remove(i);
				JsonObject d = new JsonObject();
				d.add("collect_id", collect.get("collect_id"));
				return ok(d);
			}
		}
		return caseFailed();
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
		return caseFailed();
	}
	// cases handlers: end

	// styles handlers: begin
	// styles handlers: end

	// companies handlers: begin
	// companies handlers: end

	// communicate handlers: begin
	// communicate handlers: end

	// me-account handlers: begin
	// me-account handlers: end

	// me-lists handlers: begin
	// me-lists handlers: end
}
