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
		endpoints.put("Phone/Recommend/allStyle", p -> ok(byRank("styles")));
		endpoints.put("Phone/Styles/renderings", this::renderings);
		endpoints.put("Phone/Styles/collectRendering", this::collectRendering);
		endpoints.put("Phone/Styles/deleteRenderings", this::deleteRenderings);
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
	// cases handlers: end

	// styles handlers: begin
	/** Request param -> rendering field that it filters on; an absent param doesn't filter. */
	static final String[][] RENDERING_FILTERS = {{"cityid", "siteid"}, {"rstyleid", "styleid"}, {"rtypeid", "typeid"},
			{"rspaceid", "spaceid"}, {"rpartid", "partid"}, {"rcolourid", "colourid"}, {"rpriceid", "priceid"}};

	/**
	 * One page (page, perpage) of the renderings that match the filters, newest first, with the
	 * total of matching rows. collect/collect_id tell whether user_id has collected each one.
	 */
	Object renderings(Map<String, String> p) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("renderings")) {
			JsonObject r = e.getAsJsonObject();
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
		for (JsonElement e : data.getAsJsonArray("renderingCollects")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("user_id").getAsString().equals(userId) && c.get("rendering_id").getAsInt() == renderingId) {
				return c;
			}
		}
		return null;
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
			JsonObject refused = new JsonObject();
			refused.addProperty("status", 0);
			return refused;
		}
		JsonObject collect = renderingCollect(userId, renderingId);
		if (collect == null) {
			int max = 0;
			for (JsonElement e : data.getAsJsonArray("renderingCollects")) {
				max = Math.max(max, e.getAsJsonObject().get("collect_id").getAsInt());
			}
			collect = new JsonObject();
			collect.addProperty("collect_id", max + 1);
			collect.addProperty("user_id", userId);
			collect.addProperty("rendering_id", renderingId);
			data.getAsJsonArray("renderingCollects").add(collect);
		}
		JsonObject payload = new JsonObject();
		payload.add("collect_id", collect.get("collect_id"));
		return ok(payload);
	}

	/** Removes user_id's collect collect_id; status 0 when the user has no such collect. */
	Object deleteRenderings(Map<String, String> p) {
		JsonArray collects = data.getAsJsonArray("renderingCollects");
		for (int i = 0; i < collects.size(); i++) {
			JsonObject c = collects.get(i).getAsJsonObject();
			if (c.get("collect_id").getAsString().equals(p.get("collect_id")) && c.get("user_id").getAsString().equals(p.get("user_id"))) {
				collects.remove(i);
				return ok(null);
			}
		}
		JsonObject refused = new JsonObject();
		refused.addProperty("status", 0);
		return refused;
	}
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
