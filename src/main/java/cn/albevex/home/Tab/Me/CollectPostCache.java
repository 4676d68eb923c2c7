/*
 * Persists collected post items per user as JSON in a file under the app cache path. Gson uses
 * type tokens to keep the nested generic map types. Callers load, read or replace the map, then
 * save. Save writes the whole map, so loading first preserves other users' entries.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.Data.PostItem;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CollectPostCache extends FileStore<PostItem> {
	/**
	 * The outer key is a user id, and each inner map is keyed by integer.
	 */
	private Map<String, Map<Integer, PostItem>> entries;

	public CollectPostCache(Context context) {
		entries = new HashMap<String, Map<Integer, PostItem>>();
	}

	public Map<String, Map<Integer, PostItem>> getEntries() {
		return entries;
	}

	public void setEntries(Map<String, Map<Integer, PostItem>> entries) {
		this.entries = entries;
	}

	@Override
	public File getFile() {
		return new File(HomeApp.getInstance().getCachePath() + "collect_post_list");
	}

	public void load() {
		String data = readFile();
		// With no file content the current map is kept as it is, so a first load on a fresh
		// install leaves it empty.
		if (data != null) {
			Gson gson = new Gson();
			TypeToken<Map<String, Map<Integer, PostItem>>> token = new CollectPostLoadTypeToken(this);
			Map<String, Map<Integer, PostItem>> myEntries = gson.fromJson(data, token.getType());
			// Contents are copied into the existing map rather than replacing it, so a reference
			// taken earlier from getEntries sees the loaded data.
			entries.clear();
			entries.putAll(myEntries);
		}
	}

	public void save() {
		Gson gson = new Gson();
		TypeToken<Map<String, Map<Integer, PostItem>>> token = new CollectPostSaveTypeToken(this);
		String data = gson.toJson(entries, token.getType());
		writeFile(data);
	}
}
