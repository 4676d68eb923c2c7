/*
 * Holds a two-level map, from String key to Integer-keyed CaseItem entries, and persists it as
 * JSON in the collect_case_list file under the app cache path. load replaces the map's contents
 * with the file's map when readFile returns text, and otherwise leaves them. save writes the whole
 * map, so saving without loading first overwrites any keys that only the file held.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.Data.CaseItem;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CollectCaseStore extends FileStore<CaseItem> {
    private Map<String, Map<Integer, CaseItem>> caseMap;
    
    public CollectCaseStore(Context context) {
	    super();
	    this.caseMap = new HashMap<String, Map<Integer, CaseItem>>();
    }

    public Map<String, Map<Integer, CaseItem>> getEntries() {
    	return this.caseMap;
    }

    public void setEntries(Map<String, Map<Integer, CaseItem>> caseMap) {
    	this.caseMap = caseMap;
    }
    
    @Override
    public File getFile() {
        return new File(HomeApp.getInstance().getCachePath() + "collect_case_list");
    }

    public void load() {
        String jsonText = readFile();
        if (jsonText != null) {
	        Gson gson = new Gson();
	        Map<String, Map<Integer, CaseItem>> caseMap = gson.fromJson(jsonText, new CollectCaseLoadType(this).getType());
	        // Clear and putAll keep the same map object that getEntries may already have handed
	        // out.
	        this.caseMap.clear();
	        this.caseMap.putAll(caseMap);
	    }
    }

    public void save() {
	    Gson gson = new Gson();
	    String jsonText = gson.toJson(this.caseMap, new CollectCaseSaveType(this).getType());
	    writeFile(jsonText);
    }    
}
