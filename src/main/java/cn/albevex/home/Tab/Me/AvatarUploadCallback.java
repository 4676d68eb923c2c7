/*
 * Applies a new avatar after an upload returns JSON holding small, middle and big image addresses.
 * It picks one size by screen density and evicts all three from the image loader's caches. It then
 * displays the chosen image, stores it on the logged-in user through UserInfoStore and broadcasts
 * user_logo_change. Parse failures and empty results show a failure toast.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.widget.Toast;

import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements Callback {
    final EditUserInfoActivity activity;

    AvatarUploadCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        try {
        	 JSONObject json = new JSONObject((String) object);
        	 float density = HomeApp.getInstance().getResources().getDisplayMetrics().density;
        	 String smallSrc = json.getString("small");
             String middleSrc = json.getString("middle");
             String bigSrc = json.getString("big");
             String avatar;
             // Density 1.0 or less picks small, below 1.51 picks middle, otherwise big; for
             // example, 1.5 gives middle and 2.0 gives big.
             if (density <= 1) {
            	 avatar = smallSrc;
             } else if (density < 1.51) {
            	 avatar = middleSrc;
             } else {
            	 avatar = bigSrc;
             }
			// Each address is removed from memory and its cached file deleted, so the next load
			// fetches the image again instead of reusing a cached copy.
			ImageLoader.getInstance().getMemoryCache().remove(smallSrc);
			File smallFile = ImageLoader.getInstance().getDiscCache().get(smallSrc);
			if(smallFile != null && smallFile.exists()){
				smallFile.delete();
			}
			ImageLoader.getInstance().getMemoryCache().remove(middleSrc);
			File middleFile = ImageLoader.getInstance().getDiscCache().get(middleSrc);
			if(middleFile != null && middleFile.exists()){
				middleFile.delete();
			}
			ImageLoader.getInstance().getMemoryCache().remove(bigSrc);
			File bigFile = ImageLoader.getInstance().getDiscCache().get(bigSrc);
			if(bigFile != null && bigFile.exists()){
				bigFile.delete();
			}
			
             activity.loadAvatar(avatar);

             // The chosen address is saved through setSignature on the stored user; a login id
             // absent from the store is not added.
             UserInfoStore store = new UserInfoStore(activity);
             store.loadUsers();
             Map<String, User> users = store.getUserMap();
             String loginUid = HomeApp.getInstance().getLoginUserId();
             if (users.containsKey(loginUid)) {
            	 User user = users.get(loginUid);
            	 user.setSignature(avatar);
            	 users.put(loginUid, user);
            	 store.setUserMap(users);
            	 store.saveUsers();
             }
             
             Intent intent = new Intent("cn.albevex.home.user_logo_change");
             activity.sendBroadcast(intent);
         } catch (JSONException e) {
             Toast.makeText(activity, "修改头像失败", Toast.LENGTH_SHORT).show();
             e.printStackTrace();
         }
    }

    @Override
    public void onEmpty() {
        Toast.makeText(activity, "修改头像失败", Toast.LENGTH_SHORT).show();
    }
}
