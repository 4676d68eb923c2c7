/*
 * Subclassing TypeToken captures the nested map type, so Gson can read stored posts back into that
 * exact generic type.
 */
package cn.albevex.home.Tab.Me;

import com.google.gson.reflect.TypeToken;

import cn.albevex.home.Data.PostItem;

import java.util.Map;

class CollectPostLoadTypeToken extends TypeToken<Map<String, Map<Integer, PostItem>>> {
	final CollectPostCache owner;

	CollectPostLoadTypeToken(CollectPostCache owner) {
		this.owner = owner;
	}
}
