/*
 * Handles the server's answer to a QZone login from the login page. Status 1 builds a User from
 * the data object, saves it in place of any stored user with the same id and makes it the app's
 * login. It then updates the city when it differs, broadcasts, tags the device for push and closes
 * the page. Status 0 opens third-party registration; any other status shows the server's message.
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

class QZoneLoginCallback implements Callback {
    final LoginActivity activity;
    private final String uid;
    private final Platform platform;

    QZoneLoginCallback(LoginActivity activity, String uid, Platform platform) {
        this.activity = activity;
        this.uid = uid;
        this.platform = platform;
    }

    @Override
    public void onEmpty() {
        // With no answer, only a failure toast appears and the login page stays open.
        Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(Object result) {

        try {
            JSONObject json = new JSONObject(result.toString());
            if (json.getInt("status") == 1) {
                User user = new User();
                JSONObject dataJson = json.getJSONObject("data");
                // uid is kept in the avatar field, hash in address and cityid in age. The code
                // below reads them back through those getters.
                user.setAvatar(dataJson.getString("uid"));
                user.setNickname(dataJson.getString("username"));
                user.setEmail(dataJson.getString("email"));
                // pic and cityname default to empty when missing. The other keys are required, and
                // a missing one throws into the catch.
                user.setSignature(dataJson.optString("pic", ""));
                user.setCity(dataJson.optString("cityname", ""));
                user.setAge(dataJson.getInt("cityid"));
                user.setAddress(dataJson.getString("hash"));

                user.setFollowCount(0);
                user.setFansCount(0);
                user.setLevel(0);
                user.setPostCount(0);
                user.setReplyCount(0);
                // Gender is fixed at 2 here and at 1 in WeiboLoginCallback. Otherwise the
                // two success paths match.
                user.setGender(2);
                UserInfoStore store = new UserInfoStore(this.activity);
                store.loadUsers();
                Map<String, User> userMap = store.getUserMap();
                // The map is keyed by uid, so logging in again replaces that user's saved entry
                // instead of adding a second one.
                userMap.remove(user.getAvatar());
                userMap.put(user.getAvatar(), user);
                store.setUserMap(userMap);
                store.saveUsers();
                HomeApp.getInstance().setLoginUserId(user.getAvatar());
                HomeApp.getInstance().setLoginUserHash(user.getAddress());
                HomeApp.getInstance().setLoggedIn(true);
                // When the answer's city id differs from the app's, the city id, name and site are
                // updated and city_change is broadcast before the login broadcast.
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
                // Registers the device id as alias with tag "land". QZoneLoginAliasCallback
                // handles the result.
                JPushInterface.setAliasAndTags(HomeApp.getInstance(), HomeApp.getInstance().getDeviceId2(), tags, new QZoneLoginAliasCallback(this));
                // The page closes right after making the alias request, without waiting for its
                // result.
                this.activity.finish();
            } else if (json.getInt("status") == 0) {

                // Status 0 opens registration with the platform uid, the login type and the
                // platform's user name, under request code 12, and asks the user to complete their
                // details.
                Intent intent = new Intent(this.activity, RegisterThirdPartAcitvity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("third_part", LoginActivity.loginType);
                intent.putExtra("userName", this.platform.getDb().getUserName());
                this.activity.startActivityForResult(intent, 12);
                Toast.makeText(this.activity, "请完善资料", Toast.LENGTH_SHORT).show();

            } else {
                // Other statuses show errmsg.msg. If that object is missing, the catch shows the
                // generic failure instead.
                Toast.makeText(this.activity, json.getJSONObject("errmsg").getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing required key ends here, with the exception text added to
            // the toast.
            Toast.makeText(this.activity, "登录失败" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
