/*
 * Gson type token for Map<Integer, List<Case>>, passed to toJson when CompanyCaseCache saves its
 * case map.
 */
package cn.albevex.home.Tab.Companies;

import cn.albevex.home.Tab.Cases.Model.Case;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class CaseListSaveTypeToken extends
		TypeToken<Map<Integer, List<Case>>> {
	final CompanyCaseCache owner;

	CaseListSaveTypeToken(CompanyCaseCache owner) {
		this.owner = owner;
	}
}
