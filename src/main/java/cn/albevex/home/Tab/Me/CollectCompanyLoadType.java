/*
 * Gson TypeToken for a map of String keys to Integer-keyed CollectCompany maps, used by
 * CollectCompanyStore.load to deserialize.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.CollectCompany;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CollectCompanyLoadType extends TypeToken<Map<String, Map<Integer, CollectCompany>>> {
	final CollectCompanyStore store;

	CollectCompanyLoadType(CollectCompanyStore store) {
		super();
		this.store = store;
	}
}
