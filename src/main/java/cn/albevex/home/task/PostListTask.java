package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.Post;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the threads a user posted in a city's forum: params user id, city site, page,
 * page size. The result is a List of Post (signature the title, status 2 when it has pictures,
 * viewCount the forum id); null when the request fails.
 */
public class PostListTask extends BaseTask {

	public PostListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONArray list = MeListApi.list("myPosts", "uid", params[0], "site", params[1], "page", params[2], "pagesize", params[3]);
		try {
			List<Post> posts = new ArrayList<Post>();
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				Post post = new Post();
				post.setPostId(item.getInt("tid"));
				post.setTag(item.getString("site"));
				post.setSignature(item.getString("title"));
				post.setContent(item.getString("content"));
				post.setStatus(item.getInt("status"));
				post.setViewCount(item.getInt("fid"));
				post.setFavCount(item.getInt("fav"));
				post.setLikeCount(item.getInt("like"));
				post.setCreateTime(item.getLong("dateline"));
				post.setUpdateTime(item.getLong("lastpost"));
				posts.add(post);
			}
			return list == null ? null : posts;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
