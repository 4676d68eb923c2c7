/*
 * Handles the server reply to a third-party login started from a row of the settings account list.
 * On status 1 it moves the logged-in marker from the previously owned row to this row and builds a
 * User from the reply's data. It then records the login in HomeApp, updates the city if it
 * differs, broadcasts login and registers the push alias. On other statuses it shows the server
 * message, and on status 0 it also opens third-party registration. The loading dialog is dismissed
 * in onEmpty and at the end of onResult.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;
import cn.sharesdk.framework.Platform;

import com.melrerex.Util.CityHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboAccountLoginCallback implements Callback {
    final SettingMoreActivity activity;
    private final View itemView;
    private final int position;
    private final Platform platform;
    private final String uid;

    /**
     * position is this row's index in accountsLayout and becomes ownAccountIndex on success; uid
     * and platform only fill the registration intent when status is 0.
     */
    WeiboAccountLoginCallback(SettingMoreActivity activity, View itemView, int position, String uid, Platform platform) {
        this.activity = activity;
        this.itemView = itemView;
        this.position = position;
        this.uid = uid;
        this.platform = platform;
    }

    @Override
    public void onEmpty() {
        Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResult(Object result) {
        try {
            User user;
            JSONObject json = new JSONObject(result.toString());
            if (json.getInt("status") == 1) {
                // -1 means no row is marked yet; otherwise that row's icons are hidden and its
                // long-click removed, so only one row carries the marker.
                if (this.activity.ownAccountIndex != -1) {
                    this.activity.accountsLayout.getChildAt(this.activity.ownAccountIndex).findViewById(R.id.login_icon_image).setVisibility(View.GONE);
                    this.activity.accountsLayout.getChildAt(this.activity.ownAccountIndex).findViewById(R.id.login_icon_bg).setVisibility(View.GONE);
                    this.activity.accountsLayout.getChildAt(this.activity.ownAccountIndex).setOnLongClickListener(null);
                }
                this.itemView.findViewById(R.id.login_icon_image).setVisibility(View.VISIBLE);
                this.itemView.findViewById(R.id.login_icon_bg).setVisibility(View.VISIBLE);
                this.itemView.setOnLongClickListener(this.activity);
                // Remembered so the next successful login from another row can clear this one.
                this.activity.ownAccountIndex = this.position;
                user = new User();
                JSONObject dataJson = json.getJSONObject("data");
                // The reply's uid is stored as avatar, cityid as age and hash as address; the
                // HomeApp and city steps below read them back through these getters.
                user.setAvatar(dataJson.getString("uid"));
                user.setNickname(dataJson.getString("username"));
                user.setEmail(dataJson.getString("email"));
                user.setSignature(dataJson.optString("pic", ""));
                user.setCity(dataJson.optString("cityname", ""));
                // getString and getInt throw JSONException on a missing key, which goes to the
                // failure toast; the row marker changes above are already applied by then.
                user.setAge(dataJson.getInt("cityid"));
                user.setAddress(dataJson.getString("hash"));
                user.setFollowCount(0);
                user.setFansCount(0);
                user.setLevel(0);
                user.setPostCount(0);
                user.setReplyCount(0);
                user.setGender(1);
                HomeApp.getInstance().setLoginUserId(user.getAvatar());
                HomeApp.getInstance().setLoginUserHash(user.getAddress());
                HomeApp.getInstance().setLoggedIn(true);
                // Runs only when the reply's city differs, e.g. HomeApp city 1 and cityid 5: id,
                // name and site all switch to city 5 and city_change is broadcast before the login
                // broadcast.
                if (HomeApp.getInstance().getCityId() != user.getAge()) {
                    HomeApp.getInstance().setCityId(user.getAge());
                    HomeApp.getInstance().setCityName(CityHelper.findCityById(user.getAge(), this.activity).getName());
                    HashMap<String, String> cityInfo = CityHelper.getSiteInfo(user.getAge(), this.activity);
                    HomeApp.getInstance().setCitySite(cityInfo.get("site"));
                    this.activity.sendBroadcast(new Intent("cn.albevex.home.city_change"));
                }
                this.activity.sendBroadcast(new Intent("cn.albevex.home.login"));
                Set<String> tags = new HashSet<>();
                tags.add("land");
                // The alias is the device id with tag "land"; WeiboAccountAliasCallback receives
                // the push service's result.
                JPushInterface.setAliasAndTags(HomeApp.getInstance(), HomeApp.getInstance().getDeviceId2(), tags, new WeiboAccountAliasCallback(this));
            } else {
                // If errmsg or msg is missing, JSONException leads to the generic failure toast
                // instead.
                Toast.makeText(this.activity, json.getJSONObject("errmsg").getString("msg"), Toast.LENGTH_SHORT).show();
                if (json.getInt("status") == 0) {
                    Intent intent = new Intent(this.activity, RegisterThirdPartAcitvity.class);
                    intent.putExtra("uid", this.uid);
                    intent.putExtra("third_part", SettingMoreActivity.platformType);
                    intent.putExtra("userName", this.platform.getDb().getUserName());
                    // Request code 2 is how this screen's onActivityResult tells the registration
                    // result apart.
                    this.activity.startActivityForResult(intent, 2);
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
        }
        // Reached after success, a server error or a JSON failure, so the dialog closes in each of
        // these cases.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
