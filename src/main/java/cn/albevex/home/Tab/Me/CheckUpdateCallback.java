/*
 * Receives the version-check result and tells the user by toast whether the server offers a newer
 * version than the one running.
 */
package cn.albevex.home.Tab.Me;

import android.util.Log;
import android.widget.Toast;

import cn.albevex.home.Data.VersionInfo;
import cn.albevex.home.task.Callback;

class CheckUpdateCallback implements Callback {
    final SettingMoreActivity activity;

    CheckUpdateCallback(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    @Override
    public void onEmpty() {
        Log.v("checkupdate_tip", "checkupdate_error");
    }

    @Override
    public void onResult(Object object) {
        VersionInfo updateInfo = (VersionInfo) object;
        String name = updateInfo.getName();
        // The server version is the part of the name after the last underscore, so "app_1.2.3"
        // gives "1.2.3". With no underscore, lastIndexOf is -1 and the whole name is kept.
        String serverVersion = name.substring(name.lastIndexOf("_") + 1);
        // A negative comparison means the installed version is older, so the server's message text
        // is shown.
        if (this.activity.compareVersion(this.activity.versionName, serverVersion) < 0) {
            Toast.makeText(this.activity, updateInfo.getValue(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
