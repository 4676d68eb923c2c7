/*
 * Gson type token for Map<Integer, List<InfoCard>>, passed to toJson when CompanyPromotionCache
 * saves its promotions.
 */
package cn.albevex.home.Tab.Companies;

import cn.albevex.home.Data.InfoCard;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class PromotionSaveTypeToken extends
		TypeToken<Map<Integer, List<InfoCard>>> {
	final CompanyPromotionCache owner;

	PromotionSaveTypeToken(CompanyPromotionCache owner) {
		this.owner = owner;
	}
}
