/*
 * Keeps questions per user as a map from user id to a map from question title to Question. The
 * whole map is stored as one Gson JSON document in the file from getFile. Callers in this package
 * load, take the map from getCache, change it, set it back and save.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.Data.Question;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QuestionCache extends FileStore<Question>{
	private Map<String, Map<String, Question>> cache = new HashMap<String, Map<String, Question>>();

	public QuestionCache(Context context) {
	}

	public Map<String, Map<String, Question>> getCache() {
		return cache;
	}

	public void setCache(Map<String, Map<String, Question>> cache) {
		this.cache = cache;
	}

	@Override
	public File getFile() {
		// The path is built by plain concatenation, so the file only lands inside the cache
		// directory if getCachePath ends with a separator.
		String cacheDir = HomeApp.getInstance().getCachePath() + "questionlist";
		return new File(cacheDir);
	}
	
	public void loadCache() {
		String cacheJson = readFile();
		// If readFile returns null, the in-memory map keeps whatever it held before.
		if (cacheJson != null) {
			Gson gson = new Gson();
			java.lang.reflect.Type type = new QuestionCacheLoadType(this).getType();
			Map<String, Map<String, Question>> cache = gson.fromJson(cacheJson,
					type);
			// Clearing and refilling keeps the same map object, so a reference taken earlier from
			// getCache sees the loaded entries.
			this.cache.clear();
			this.cache.putAll(cache);
		}
	}

	public void saveCache() {
		Gson gson = new Gson();
		java.lang.reflect.Type type = new QuestionCacheSaveType(this).getType();
		String json = gson.toJson(cache, type);
		writeFile(json);
	}
}
