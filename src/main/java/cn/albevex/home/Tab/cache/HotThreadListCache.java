package cn.albevex.home.Tab.cache;

import android.content.Context;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Data.ForumThread;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each forum site's first page of hot threads, keyed by site code, as JSON in the cache file "hot_thread_list".
 */
public class HotThreadListCache extends FileStore<ForumThread> {
	private Map<String, List<ForumThread>> threads;

	public HotThreadListCache(Context context) {
		threads = new HashMap<String, List<ForumThread>>();
	}

	public Map<String, List<ForumThread>> getThreads() {
		return threads;
	}

	public void setThreads(Map<String, List<ForumThread>> threads) {
		this.threads = threads;
	}

	@Override
	public File getFile() {
		return new File(HomeApp.getInstance().getCachePath() + "hot_thread_list");
	}

	/**
	 * A missing or empty file leaves the map unchanged; otherwise the map held is refilled in
	 * place.
	 */
	public void load() {
		String data = readFile();
		if (data != null) {
			Map<String, List<ForumThread>> loaded = new Gson().fromJson(data,
					new TypeToken<Map<String, List<ForumThread>>>() {}.getType());
			threads.clear();
			threads.putAll(loaded);
		}
	}

	public void save() {
		writeFile(new Gson().toJson(threads, new TypeToken<Map<String, List<ForumThread>>>() {}.getType()));
	}
}
