/*
 * Gson TypeToken for a map of String keys to Integer-keyed CollectCompany maps, used by
 * CollectCompanyStore.save to serialize.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.CollectCompany;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CollectCompanySaveType extends TypeToken<Map<String, Map<Integer, CollectCompany>>> {
	final CollectCompanyStore store;

	CollectCompanySaveType(CollectCompanyStore store) {
		super();
		this.store = store;
	}
}
