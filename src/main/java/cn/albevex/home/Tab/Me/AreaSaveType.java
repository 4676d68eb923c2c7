/*
 * Gson TypeToken for List<CodeName>, used by AreaStore.saveAreas to serialize the area list with
 * its element type.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.CodeName;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreaSaveType extends TypeToken<List<CodeName>> {
	final AreaStore store;

	AreaSaveType(AreaStore store) {
		super();
		this.store = store;
	}
}
