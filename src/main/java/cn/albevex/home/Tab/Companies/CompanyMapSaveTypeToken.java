/*
 * Gson type token for the nested Integer-keyed company map, which CompanyCache.saveCompanies hands
 * to toJson.
 */
package cn.albevex.home.Tab.Companies;

import cn.albevex.home.Data.Company;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CompanyMapSaveTypeToken extends
		TypeToken<Map<Integer, Map<Integer, Company>>> {
	final CompanyCache owner;

	CompanyMapSaveTypeToken(CompanyCache owner) {
		this.owner = owner;
	}
}
