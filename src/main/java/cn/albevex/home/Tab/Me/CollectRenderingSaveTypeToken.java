/*
 * Supplies the nested generic map type to Gson when collected style items are written out, so
 * element types are kept.
 */
package cn.albevex.home.Tab.Me;

import com.google.gson.reflect.TypeToken;

import cn.albevex.home.Data.StyleItem;

import java.util.Map;

class CollectRenderingSaveTypeToken extends TypeToken<Map<String, Map<Integer, StyleItem>>> {
	final CollectRenderingCache owner;

	CollectRenderingSaveTypeToken(CollectRenderingCache owner) {
		this.owner = owner;
	}
}
