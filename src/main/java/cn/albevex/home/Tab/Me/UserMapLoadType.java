/*
 * Gson TypeToken carrying the Map<String, User> type that UserInfoStore.loadUsers needs to
 * deserialize the user map.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.User;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class UserMapLoadType extends TypeToken<Map<String, User>> {
	final UserInfoStore store;

	UserMapLoadType(UserInfoStore store) {
		super();
		this.store = store;
	}
}
