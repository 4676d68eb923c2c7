/*
 * Gson TypeToken for a map of String keys to Integer-keyed CaseItem maps, used by
 * CollectCaseStore.save to serialize.
 */
package cn.albevex.home.Tab.Me;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import cn.albevex.home.Data.CaseItem;

class CollectCaseSaveType extends TypeToken<Map<String, Map<Integer, CaseItem>>> {
	final CollectCaseStore store;

	CollectCaseSaveType(CollectCaseStore store) {
		super();
		this.store = store;
	}
}
