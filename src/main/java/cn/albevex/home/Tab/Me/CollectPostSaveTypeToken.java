/*
 * Carries the full generic map type, so Gson serialises collected posts with their element types
 * when saving.
 */
package cn.albevex.home.Tab.Me;

import com.google.gson.reflect.TypeToken;

import cn.albevex.home.Data.PostItem;

import java.util.Map;

class CollectPostSaveTypeToken extends TypeToken<Map<String, Map<Integer, PostItem>>> {
	final CollectPostCache owner;

	CollectPostSaveTypeToken(CollectPostCache owner) {
		this.owner = owner;
	}
}
