/*
 * Keeps a list of area code/name pairs in memory and mirrors it as JSON to the area_list file
 * under the app cache path. loadAreas replaces the list's contents with the file's list when
 * readFile returns text, and leaves them unchanged when it returns null; saveAreas writes the
 * current list back.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.Data.CodeName;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AreaStore extends FileStore<CodeName> {
    private List<CodeName> areaList;

    public AreaStore(Context context) {
	    super();
	    this.areaList = new ArrayList<CodeName>();
    }

    public List<CodeName> getAreaList() {
    	return this.areaList;
    }

    public void setAreaList(List<CodeName> areas) {
    	this.areaList = areas;
    }

    @Override
    public File getFile() {
        return new File(HomeApp.getInstance().getCachePath() + "area_list");
    }

    public void loadAreas() {
        String jsonText = readFile();
        if (jsonText != null) {
	        Gson gson = new Gson();
	        List<CodeName> areas = gson.fromJson(jsonText, new AreaLoadType(this).getType());
	        // Clearing and refilling keeps the same list object, so a list obtained earlier from
	        // getAreaList sees the loaded data.
	        this.areaList.clear();
	        this.areaList.addAll(areas);
	    }
    }

    public void saveAreas() {
	    Gson gson = new Gson();
	    String jsonText = gson.toJson(areaList, new AreaSaveType(this).getType());
	    writeFile(jsonText);
    }
}
