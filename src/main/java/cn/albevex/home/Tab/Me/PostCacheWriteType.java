/*
 * Gson type token for writing the user-to-posts map; it only stores the PostCache passed in.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.Post;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class PostCacheWriteType extends TypeToken<Map<String, List<Post>>> {

	final PostCache cache;

	PostCacheWriteType(PostCache postCache) {
		this.cache = postCache;
	}

}
