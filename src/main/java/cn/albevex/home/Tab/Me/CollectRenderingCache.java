/*
 * Stores each user's collected style items as one JSON file in the app cache directory, converted
 * by Gson through type tokens that keep the nested map types. The expected order is load, then
 * edit the map from getEntries or pass a new one to setEntries, then save. Save rewrites the file
 * with every user's entries.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.Data.StyleItem;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CollectRenderingCache extends FileStore<StyleItem> {
	/**
	 * Maps a user id to that user's items, each keyed by integer.
	 */
	private Map<String, Map<Integer, StyleItem>> entries;

	public CollectRenderingCache(Context context) {
		entries = new HashMap<String, Map<Integer, StyleItem>>();
	}

	public Map<String, Map<Integer, StyleItem>> getEntries() {
		return entries;
	}

	public void setEntries(Map<String, Map<Integer, StyleItem>> entries) {
		this.entries = entries;
	}

	@Override
	public File getFile() {
		return new File(HomeApp.getInstance().getCachePath() + "collect_rendering_list");
	}

	public void load() {
		String data = readFile();
		// With no stored content, the map is left untouched.
		if (data != null) {
			Gson gson = new Gson();
			TypeToken<Map<String, Map<Integer, StyleItem>>> token = new CollectRenderingLoadTypeToken(this);
			Map<String, Map<Integer, StyleItem>> myEntries = gson.fromJson(data, token.getType());
			// Clearing and refilling keeps the same map object, so references already handed out
			// see the loaded data.
			entries.clear();
			entries.putAll(myEntries);
		}
	}

	public void save() {
		Gson gson = new Gson();
		TypeToken<Map<String, Map<Integer, StyleItem>>> token = new CollectRenderingSaveTypeToken(this);
		String data = gson.toJson(entries, token.getType());
		writeFile(data);
	}
}
