/*
 * Gson TypeToken for a map of String keys to Integer-keyed CaseItem maps, used by
 * CollectCaseStore.load to deserialize.
 */
package cn.albevex.home.Tab.Me;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import cn.albevex.home.Data.CaseItem;

class CollectCaseLoadType extends TypeToken<Map<String, Map<Integer, CaseItem>>> {
	final CollectCaseStore store;

	CollectCaseLoadType(CollectCaseStore store) {
		super();
		this.store = store;
	}
}
