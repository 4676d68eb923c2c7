package cn.albevex.home.Tab.cache;

import android.content.Context;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Cases.Model.Case;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the case list of the cases tab, for showing offline, as JSON in the cache file "case_list".
 */
public class CaseListCache extends FileStore<Case> {
	private List<Case> cases;

	public CaseListCache(Context context) {
		cases = new ArrayList<Case>();
	}

	public List<Case> getCases() {
		return cases;
	}

	public void setCases(List<Case> cases) {
		this.cases = cases;
	}

	@Override
	public File getFile() {
		return new File(HomeApp.getInstance().getCachePath() + "case_list");
	}

	/**
	 * A missing or empty file leaves the list unchanged; otherwise the list held is refilled in
	 * place.
	 */
	public void load() {
		String data = readFile();
		if (data != null) {
			List<Case> loaded = new Gson().fromJson(data, new TypeToken<List<Case>>() {}.getType());
			cases.clear();
			cases.addAll(loaded);
		}
	}

	public void save() {
		writeFile(new Gson().toJson(cases, new TypeToken<List<Case>>() {}.getType()));
	}
}
