/*
 * Keeps each user's post list, keyed by user id, as JSON in the file "postlist" under the app
 * cache path. Callers load with loadPosts, change the map through getPosts or setPosts, and
 * persist it with savePosts.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.Data.Post;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostCache extends FileStore<Post> {
	private Map<String, List<Post>> posts = new HashMap<String, List<Post>>();

	public PostCache(Context context) {
	}

	public Map<String, List<Post>> getPosts() {
		return posts;
	}

	public void setPosts(Map<String, List<Post>> posts) {
		this.posts = posts;
	}

	@Override
	public File getFile() {
		File f = new File(HomeApp.getInstance().getCachePath() + "postlist");

		return f;
	}

	public void loadPosts() {
		String json = readFile();

		if (json != null) {
			Map<String, List<Post>> items = new Gson().fromJson(json,
					new PostCacheReadType(this).getType());
			// The file's map replaces the in-memory contents only when readFile returned text.
			posts.clear();
			posts.putAll(items);
		}
	}

	public void savePosts() {
		this.writeFile(new Gson().toJson(posts, new PostCacheWriteType(this)
				.getType()));
	}
}
