/*
 * Gson TypeToken for Map<String, User>, used by UserInfoStore.saveUsers to serialize the user map
 * with its value type.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.User;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class UserMapSaveType extends TypeToken<Map<String, User>> {
	final UserInfoStore store;

	UserMapSaveType(UserInfoStore store) {
		super();
		this.store = store;
	}
}
