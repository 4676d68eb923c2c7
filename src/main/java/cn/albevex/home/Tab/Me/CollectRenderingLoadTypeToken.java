/*
 * A TypeToken subclass that keeps the nested map generics, so Gson can rebuild collected style
 * items with their real types.
 */
package cn.albevex.home.Tab.Me;

import com.google.gson.reflect.TypeToken;

import cn.albevex.home.Data.StyleItem;

import java.util.Map;

class CollectRenderingLoadTypeToken extends TypeToken<Map<String, Map<Integer, StyleItem>>> {
	final CollectRenderingCache owner;

	CollectRenderingLoadTypeToken(CollectRenderingCache owner) {
		this.owner = owner;
	}
}
