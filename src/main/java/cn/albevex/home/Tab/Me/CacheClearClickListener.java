/*
 * Handles a dialog button by starting a logout task on a background pool. The task gets the stored
 * login hash, and its result comes back through the activity's account listener.
 */
package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;

import cn.albevex.home.HomeApp;
import cn.albevex.home.task.LogoutTask;

import java.util.concurrent.Executors;

class CacheClearClickListener implements DialogInterface.OnClickListener {
    final SettingMoreActivity activity;

    CacheClearClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LogoutTask logoutTask = new LogoutTask(this.activity, true);
        // The callback is set before the task starts so that its result reaches the activity.
        logoutTask.setCallback(this.activity.accountListener);
        logoutTask.executeOn(Executors.newCachedThreadPool(), new Object[]{HomeApp.getInstance().getLoginUserHash()});
    }
}
