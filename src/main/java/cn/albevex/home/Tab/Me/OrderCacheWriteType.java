/*
 * Gson type token used when writing the user-to-orders map as JSON.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.Order;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class OrderCacheWriteType extends TypeToken<Map<String, Map<Integer, Order>>> {

	}
