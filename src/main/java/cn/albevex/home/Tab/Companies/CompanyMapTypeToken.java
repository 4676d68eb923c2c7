/*
 * Gson type token that lets CompanyCache.loadCompanies parse the companylist JSON into
 * Integer-keyed maps of Company.
 */
package cn.albevex.home.Tab.Companies;

import cn.albevex.home.Data.Company;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CompanyMapTypeToken extends TypeToken<Map<Integer, Map<Integer, Company>>> {
	final CompanyCache owner;

	CompanyMapTypeToken(CompanyCache owner) {
		this.owner = owner;
	}
}
