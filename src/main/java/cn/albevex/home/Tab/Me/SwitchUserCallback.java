/*
 * Completes a switch to another saved account once the login request returns. On status 1 it moves
 * the current-account marks and the long-click handler from the old row to the tapped one, and
 * builds a User from the response data. It then updates HomeApp's login and city state, broadcasts
 * login, and sets push alias and tags. Another status shows the server's error message, and an
 * exception shows a failure toast; the loading dialog is dismissed after either path.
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

import com.melrerex.Util.CityHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

class SwitchUserCallback implements Callback {
    final SettingMoreActivity activity;
    /**
     * Holds the tapped row, its index in the account list, and the id the switch was requested
     * for, all fixed at construction.
     */
    private final View itemView;
    private final int position;
    private final String uid;

    SwitchUserCallback(SettingMoreActivity activity, View itemView, int position, String uid) {
        this.activity = activity;
        this.itemView = itemView;
        this.position = position;
        this.uid = uid;
    }

    @Override
    public void onEmpty() {
        Toast.makeText(this.activity, "切换用户失败", Toast.LENGTH_SHORT).show();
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
                JSONObject dataJson = json.getJSONObject("data");
                // A value of -1 means no row is marked as the current account, so there is nothing
                // to unmark.
                if (this.activity.ownAccountIndex != -1) {
                    this.activity.accountsLayout.getChildAt(this.activity.ownAccountIndex).findViewById(R.id.login_icon_image).setVisibility(View.GONE);
                    this.activity.accountsLayout.getChildAt(this.activity.ownAccountIndex).findViewById(R.id.login_icon_bg).setVisibility(View.GONE);
                    this.activity.accountsLayout.getChildAt(this.activity.ownAccountIndex).setOnLongClickListener(null);
                }
                this.itemView.findViewById(R.id.login_icon_image).setVisibility(View.VISIBLE);
                this.itemView.findViewById(R.id.login_icon_bg).setVisibility(View.VISIBLE);
                this.itemView.setOnLongClickListener(this.activity);
                // The index is updated only after the old row is cleared, because the clearing
                // reads the previous index.
                this.activity.ownAccountIndex = this.position;
                user = new User();
                // User fields hold other data: avatar keeps the server uid, phone the requested
                // id, age the city id and address the login hash. LogoutCallback later removes the
                // stored user by the avatar value.
                user.setAvatar(dataJson.getString("uid"));
                user.setNickname(dataJson.getString("username"));
                user.setEmail(dataJson.getString("email"));
                user.setPhone(this.uid);
                user.setSignature("");
                user.setAge(dataJson.getInt("cityid"));
                user.setAddress(dataJson.getString("hash"));
                user.setFollowCount(0);
                user.setFansCount(0);
                user.setLevel(0);
                user.setPostCount(0);
                user.setReplyCount(0);
                HomeApp.getInstance().setLoginUserId(dataJson.getString("uid"));
                HomeApp.getInstance().setLoginUserHash(dataJson.getString("hash"));
                HomeApp.getInstance().setLoggedIn(true);
                // City data is refreshed and the change broadcast only when the ids differ, so a
                // current 1 and an account 5 becomes 5, while equal ids skip the block.
                if (HomeApp.getInstance().getCityId() != dataJson.getInt("cityid")) {
                    HomeApp.getInstance().setCityId(dataJson.getInt("cityid"));
                    HomeApp.getInstance().setCityName(CityHelper.findCityById(dataJson.getInt("cityid"), this.activity).getName());
                    HashMap<String, String> cityInfo = CityHelper.getSiteInfo(dataJson.getInt("cityid"), this.activity);
                    HomeApp.getInstance().setCitySite(cityInfo.get("site"));
                    this.activity.sendBroadcast(new Intent("cn.albevex.home.city_change"));
                }
                this.activity.sendBroadcast(new Intent("cn.albevex.home.login"));
                Set<String> tags = new HashSet<>();
                tags.add("land");
                // The alias is the device id rather than the user id, and the outcome arrives in
                // SwitchUserAliasCallback.
                JPushInterface.setAliasAndTags(HomeApp.getInstance(), HomeApp.getInstance().getDeviceId2(), tags, new SwitchUserAliasCallback(this));
            } else {
                Toast.makeText(this.activity, json.getJSONObject("errmsg").getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.activity, "切换用户失败", Toast.LENGTH_SHORT).show();
        }
        // This runs after the success branch, the error branch and any caught exception, so each
        // path through onResult closes the dialog.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
