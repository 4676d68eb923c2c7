/*
 * Reacts to the logout task's result. On success it clears the app's login state, removes the
 * current account's row and its stored user entry, and signs out the linked QZone or Sina Weibo
 * platform. It then clicks the first remaining account row, or broadcasts a login intent when none
 * is left. A count of zero or less, or an empty result, only shows a failure toast.
 */
package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.widget.Toast;

import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.task.Callback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class LogoutCallback implements Callback {
    final SettingMoreActivity activity;

    LogoutCallback(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        Toast.makeText(this.activity, "账号退出失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(Object object) {
        // The result is read as a count, and only a value above zero is treated as a successful
        // logout.
        if ((Integer) object > 0) {
            HomeApp.getInstance().setLoginUserId("logout");
            HomeApp.getInstance().setLoginUserHash("logout");
            HomeApp.getInstance().setLoggedIn(false);
            // Only the row view is removed here, so the account entry read next at the same
            // ownAccountIndex is still the logged-out one.
            this.activity.accountsLayout.removeViewAt(this.activity.ownAccountIndex);
            // 2: QZone account, 1: Sina Weibo account
            int loginType = this.activity.accounts.get(this.activity.ownAccountIndex).getGender();
            if (loginType == 2) {
                ShareSDK.initSDK(this.activity);
                Platform platform = ShareSDK.getPlatform(this.activity, QZone.NAME);
                if (platform.isValid()) {
                    platform.removeAccount();
                }
            } else if (loginType == 1) {
                ShareSDK.initSDK(this.activity);
                Platform platform = ShareSDK.getPlatform(this.activity, SinaWeibo.NAME);
                if (platform.isValid()) {
                    platform.removeAccount();
                }
            }
            UserInfoStore userInfoStore = new UserInfoStore(this.activity);
            userInfoStore.loadUsers();
            Map<String, User> userMap = userInfoStore.getUserMap();
            // Stored users are removed by the account's avatar field, which SwitchUserCallback
            // fills with the server uid.
            userMap.remove(this.activity.accounts.get(this.activity.ownAccountIndex).getAvatar());
            userInfoStore.setUserMap(userMap);
            userInfoStore.saveUsers();
            this.activity.showAccounts();
            Set<String> hashSet = new HashSet<>();
            hashSet.add("noland");
            HomeApp.getInstance().setJPushTags(hashSet);
            // Clicking the first remaining row starts a switch to that account. With no accounts
            // left, the login broadcast is sent instead.
            if (this.activity.accounts.size() > 0) {
                this.activity.accountsLayout.getChildAt(0).performClick();
            } else {
                this.activity.sendBroadcast(new Intent("cn.albevex.home.login"));
            }
        } else {
            Toast.makeText(this.activity, "账号退出失败", Toast.LENGTH_SHORT).show();
        }
    }
}
