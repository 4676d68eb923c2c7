/*
 * Keeps a map from String key to User in memory and mirrors it as JSON to the userinfo file under
 * the app cache path. loadUsers replaces the map's contents with the file's map when readFile
 * returns text, and leaves them unchanged when it returns null; saveUsers writes the whole current
 * map back.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;

import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;

import com.google.gson.Gson;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoStore extends FileStore<User> {
    private Map<String, User> userMap;

    public UserInfoStore(Context context) {
	    super();
	    this.userMap = new HashMap<String, User>();
    }

    public Map<String, User> getUserMap() {
    	return this.userMap;
    }

    public void setUserMap(Map<String, User> users) {
    	this.userMap = users;
    }

    @Override
    public File getFile() {
        return new File(HomeApp.getInstance().getCachePath() + "userinfo");
    }

    public void loadUsers() {
        String jsonText = readFile();
        if (jsonText != null) {
	        Gson gson = new Gson();
	        Map<String, User> users = gson.fromJson(jsonText, new UserMapLoadType(this).getType());
	        // Clearing and refilling keeps the same map object, so a map obtained earlier from
	        // getUserMap sees the loaded users.
	        this.userMap.clear();
	        this.userMap.putAll(users);
	    }
    }

    public void saveUsers() {
	    Gson gson = new Gson();
	    String jsonText = gson.toJson(userMap, new UserMapSaveType(this).getType());
	    writeFile(jsonText);
    }
}
