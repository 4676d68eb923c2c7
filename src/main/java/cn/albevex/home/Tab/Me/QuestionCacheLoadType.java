/*
 * A Gson TypeToken that captures the nested type Map<String, Map<String, Question>>, so loadCache
 * can deserialize with the generic types intact.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.Question;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class QuestionCacheLoadType extends TypeToken<Map<String, Map<String, Question>>> {
	final QuestionCache owner;
	QuestionCacheLoadType(final QuestionCache owner){
		this.owner = owner;
	}
}
