/*
 * A Gson TypeToken for the same nested map type, used by saveCache so toJson serializes the inner
 * Question maps with their declared type.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.Question;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class QuestionCacheSaveType extends TypeToken<Map<String, Map<String, Question>>> {
	final QuestionCache owner;
	QuestionCacheSaveType(final QuestionCache owner){
		this.owner = owner;
	}
}
