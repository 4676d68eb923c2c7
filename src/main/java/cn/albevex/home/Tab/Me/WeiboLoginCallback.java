/*
 * Handles the server reply to a third-party login from the login screen. On status 1 it builds a
 * User and saves it into UserInfoStore under the reply's uid. It then records the login in
 * HomeApp, updates the city if it differs, broadcasts login, registers the push alias and closes
 * the screen. Status 0 opens third-party registration, and any other status shows the server's
 * message. No loading dialog is touched here.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;
import cn.sharesdk.framework.Platform;
import com.melrerex.Util.CityHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboLoginCallback implements Callback {
    final LoginActivity activity;
    private final String uid;
    private final Platform platform;

    WeiboLoginCallback(LoginActivity activity, String uid, Platform platform) {
        this.activity = activity;
        this.uid = uid;
        this.platform = platform;
    }

    @Override
    public void onEmpty() {
        // Only a toast; the login screen stays open so the user can retry.
        Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(Object result) {

        try {
            JSONObject json = new JSONObject(result.toString());
            if (json.getInt("status") == 1) {
                User user = new User();
                JSONObject dataJson = json.getJSONObject("data");
                // The reply's uid goes into avatar, cityid into age and hash into address; the
                // store key and HomeApp values below come from these getters.
                user.setAvatar(dataJson.getString("uid"));
                user.setNickname(dataJson.getString("username"));
                user.setEmail(dataJson.getString("email"));
                user.setSignature(dataJson.optString("pic", ""));
                user.setCity(dataJson.optString("cityname", ""));
                user.setAge(dataJson.getInt("cityid"));
                user.setAddress(dataJson.getString("hash"));

                user.setFollowCount(0);
                user.setFansCount(0);
                user.setLevel(0);
                user.setPostCount(0);
                user.setReplyCount(0);
                // Gender is fixed at 1 here and at 2 in QZoneLoginCallback.
                user.setGender(1);

                // Loading first keeps users saved earlier; only the entry for this uid is replaced
                // before saving.
                UserInfoStore store = new UserInfoStore(this.activity);
                store.loadUsers();
                Map<String, User> userMap = store.getUserMap();
                userMap.remove(user.getAvatar());
                userMap.put(user.getAvatar(), user);
                store.setUserMap(userMap);
                store.saveUsers();
                HomeApp.getInstance().setLoginUserId(user.getAvatar());
                HomeApp.getInstance().setLoginUserHash(user.getAddress());
                HomeApp.getInstance().setLoggedIn(true);
                // Runs only when the reply's city differs, e.g. HomeApp city 1 and cityid 5: id,
                // name and site switch to city 5, then city_change is broadcast.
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
                // Alias is the device id with tag "land". WeiboLoginAliasCallback handles the
                // result.
                JPushInterface.setAliasAndTags(HomeApp.getInstance(), HomeApp.getInstance().getDeviceId2(), tags, new WeiboLoginAliasCallback(this));
                // Finished only after the login state is set and broadcast, so receivers see the
                // new user.
                this.activity.finish();
            } else if (json.getInt("status") == 0) {

                // Status 0 sends the third-party uid, login type and platform user name to
                // registration, with request code 12.
                Intent intent = new Intent(this.activity, RegisterThirdPartAcitvity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("third_part", LoginActivity.loginType);
                intent.putExtra("userName", this.platform.getDb().getUserName());
                this.activity.startActivityForResult(intent, 12);
                Toast.makeText(this.activity, "请完善资料", Toast.LENGTH_SHORT).show();

            } else {
                // If errmsg or msg is missing, the JSONException leads to the generic failure
                // toast.
                Toast.makeText(this.activity, json.getJSONObject("errmsg").getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }
}
