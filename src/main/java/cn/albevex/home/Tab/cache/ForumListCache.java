package cn.albevex.home.Tab.cache;

import android.content.Context;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Data.Forum;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each forum site's board list, keyed by site code, as JSON in the cache file "forum_list".
 */
public class ForumListCache extends FileStore<Forum> {
	private Map<String, List<Forum>> forums;

	public ForumListCache(Context context) {
		forums = new HashMap<String, List<Forum>>();
	}

	public Map<String, List<Forum>> getForums() {
		return forums;
	}

	public void setForums(Map<String, List<Forum>> forums) {
		this.forums = forums;
	}

	@Override
	public File getFile() {
		return new File(HomeApp.getInstance().getCachePath() + "forum_list");
	}

	/**
	 * A missing or empty file leaves the map unchanged; otherwise the map held is refilled in
	 * place.
	 */
	public void load() {
		String data = readFile();
		if (data != null) {
			Map<String, List<Forum>> loaded = new Gson().fromJson(data,
					new TypeToken<Map<String, List<Forum>>>() {}.getType());
			forums.clear();
			forums.putAll(loaded);
		}
	}

	public void save() {
		writeFile(new Gson().toJson(forums, new TypeToken<Map<String, List<Forum>>>() {}.getType()));
	}
}
