/*
 * Holds a two-level map, from String key to Integer-keyed CollectCompany entries, and persists it
 * as JSON in the collect_company_list file under the app cache path. load replaces the map's
 * contents with the file's map when readFile returns text, and otherwise leaves them. save writes
 * the whole map, so saving without loading first overwrites any keys that only the file held.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CollectCompanyStore extends FileStore<CollectCompany> {
    private Map<String, Map<Integer, CollectCompany>> companyMap;
    
    public CollectCompanyStore(Context context) {
	    super();
	    this.companyMap = new HashMap<String, Map<Integer, CollectCompany>>();
    }

    public Map<String, Map<Integer, CollectCompany>> getEntries() {
    	return this.companyMap;
    }

    public void setEntries(Map<String, Map<Integer, CollectCompany>> companyMap) {
    	this.companyMap = companyMap;
    }
    
    @Override
    public File getFile() {
        return new File(HomeApp.getInstance().getCachePath() + "collect_company_list");
    }

    public void load() {
        String jsonText = readFile();
        if (jsonText != null) {
	        Gson gson = new Gson();
	        Map<String, Map<Integer, CollectCompany>> companyMap = gson.fromJson(jsonText, new CollectCompanyLoadType(this).getType());
	        // Clear and putAll keep the same map object that getEntries may already have handed
	        // out, so holders of it see the loaded entries.
	        this.companyMap.clear();
	        this.companyMap.putAll(companyMap);
	    }
    }

    public void save() {
	    Gson gson = new Gson();
	    String jsonText = gson.toJson(this.companyMap, new CollectCompanySaveType(this).getType());
	    writeFile(jsonText);
    }    
}
