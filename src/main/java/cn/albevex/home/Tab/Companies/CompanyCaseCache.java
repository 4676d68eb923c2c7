/*
 * Stores case lists keyed by Integer as JSON in the company_case_list file under the app cache
 * path. Callers in this package use the company id as the key. Loading and saving go through Gson
 * type tokens.
 */
package cn.albevex.home.Tab.Companies;

import android.content.Context;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Cases.Model.Case;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyCaseCache extends FileStore<Case> {
	/**
	 * setCases swaps this map out entirely, while loadCases refills it in place.
	 */
	private Map<Integer, List<Case>> cases = new HashMap<Integer, List<Case>>();

	public CompanyCaseCache(Context context) {

	}

	public Map<Integer, List<Case>> getCases() {
		return cases;
	}

	public void setCases(Map<Integer, List<Case>> cases) {
		this.cases = cases;
	}

	@Override
	public File getFile() {
		return new File(HomeApp.getInstance().getCachePath() + "company_case_list");
	}

	public void loadCases() {
		String result = readFile();
		// A null read keeps the current cases. The type token makes Gson build Integer keys and
		// Case lists rather than generic maps.
		if (result != null) {
			Gson gson = new Gson();
			Type listType = new CaseListTypeToken(this).getType();
			Map<Integer, List<Case>> newCases = (Map<Integer, List<Case>>) gson
					.fromJson(result, listType);
			cases.clear();
			cases.putAll(newCases);
		}
	}

	public void saveCases() {
		Gson gson = new Gson();
		Type listType = new CaseListSaveTypeToken(this).getType();
		String casesData = gson.toJson(cases, listType);
		writeFile(casesData);
	}
}
