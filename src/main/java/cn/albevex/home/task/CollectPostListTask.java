package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.Post;
import cn.albevex.home.Data.PostItem;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the forum threads that a user collected: params user id, user hash, page,
 * page size. The result maps each collect id to a PostItem whose index is that id; null when the
 * request fails. The Post carries the thread as the favourites list shows it: signature the
 * title, content the author, imageUrl the summary, device the picture and tag the thread's site.
 */
public class CollectPostListTask extends BaseTask {

	public CollectPostListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONArray list = MeListApi.list("collectPosts", "uid", params[0], "hash", params[1], "page", params[2], "pagesize", params[3]);
		try {
			Map<Integer, PostItem> items = new LinkedHashMap<Integer, PostItem>();
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				Post post = new Post();
				post.setPostId(item.getInt("tid"));
				post.setTag(item.getString("site"));
				post.setSignature(item.getString("title"));
				post.setContent(item.getString("author"));
				post.setImageUrl(item.getString("summary"));
				post.setDevice(item.getString("pic"));
				post.setFavCount(item.getInt("fav"));
				post.setLikeCount(item.getInt("like"));
				post.setCreateTime(item.getLong("dateline"));
				PostItem postItem = new PostItem();
				postItem.setIndex(item.getInt("collect_id"));
				postItem.setPost(post);
				items.put(postItem.getIndex(), postItem);
			}
			return list == null ? null : items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
