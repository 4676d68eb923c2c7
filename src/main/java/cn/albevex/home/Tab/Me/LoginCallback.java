/*
 * Turns the login server's JSON reply into a logged-in session. On status 1 it builds a User from
 * the data object and stores it in the local user cache. It records the login id, hash and, when
 * changed, the city in the app singleton. It then broadcasts the change, registers a push alias
 * and tag, and closes the login screen with RESULT_OK. Any other status toasts the server's error
 * message, while an empty result or a parse failure toasts a fixed text.
 */
package cn.albevex.home.Tab.Me;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;
import com.melrerex.Util.CityHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

class LoginCallback implements Callback {
    final LoginActivity activity;


    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(Object result) {
        try {
            JSONObject json = new JSONObject(result.toString());
            if (json.getInt("status") == 1) {
                User user = new User();
                JSONObject dataJson = json.getJSONObject("data");
                // The User's avatar field carries the uid, address carries the hash and age
                // carries the city id. These fields are read back below as the login id, hash and
                // city.
                user.setAvatar(dataJson.getString("uid"));
                user.setNickname(dataJson.getString("username"));
                user.setEmail(dataJson.getString("email"));
                user.setPhone(this.activity.passwordEdit.getText().toString().trim());
                user.setSignature("");
                user.setAge(dataJson.getInt("cityid"));
                user.setAddress(dataJson.getString("hash"));
                user.setFollowCount(0);
                user.setFansCount(0);
                user.setLevel(0);
                user.setPostCount(0);
                user.setReplyCount(0);

                // Loading the store first keeps every other cached user, so only the entry keyed
                // by this uid is replaced before the whole map is saved.
                UserInfoStore store = new UserInfoStore(this.activity);
                store.loadUsers();
                Map<String, User> userMap = store.getUserMap();
                userMap.remove(user.getAvatar());
                userMap.put(user.getAvatar(), user);
                store.setUserMap(userMap);
                store.saveUsers();
                HomeApp.getInstance().setLoggedIn(true);
                HomeApp.getInstance().setLoginUserId(user.getAvatar());
                HomeApp.getInstance().setLoginUserHash(user.getAddress());
                // The city changes only when the returned id differs from the current one. For
                // example, a current id of 3 and a returned 5 updates the name and site and sends
                // city_change, while equal ids skip all of it.
                if (HomeApp.getInstance().getCityId() != user.getAge()) {
                    HomeApp.getInstance().setCityId(user.getAge());
                    HomeApp.getInstance().setCityName(CityHelper.findCityById(user.getAge(), this.activity).getName());
                    HashMap<String, String> info = CityHelper.getSiteInfo(user.getAge(), this.activity);
                    HomeApp.getInstance().setCitySite(info.get("site"));
                    Intent intent = new Intent("cn.albevex.home.city_change");
                    this.activity.sendBroadcast(intent);
                }
                Intent login = new Intent("cn.albevex.home.login");
                this.activity.sendBroadcast(login);
                Set<String> tags = new HashSet();
                tags.add("land");
                // The device id is the alias and "land" the only tag; the outcome is handled by
                // LoginAliasCallback.
                JPushInterface.setAliasAndTags(HomeApp.getInstance(), HomeApp.getInstance().getDeviceId2(), tags, new LoginAliasCallback(this));
                this.activity.setResult(Activity.RESULT_OK, null);
                this.activity.finish();
                return;
            }
            Toast.makeText(this.activity, json.getJSONObject("errmsg").getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
}
