/*
 * Gson TypeToken carrying the List<CodeName> type that AreaStore.loadAreas needs to deserialize
 * the area list.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.CodeName;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreaLoadType extends TypeToken<List<CodeName>> {
	final AreaStore store;

	AreaLoadType(AreaStore store) {
		super();
		this.store = store;
	}
}
