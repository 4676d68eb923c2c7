/*
 * Handles a dialog button by starting CacheClearTask on a new cached thread pool, passing the
 * activity for both of the task's first two parameters.
 */
package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;

import java.util.concurrent.Executors;

class StartSyncClickListener implements DialogInterface.OnClickListener {
    final SettingMoreActivity activity;

    StartSyncClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new CacheClearTask(this.activity, this.activity, true).executeOn(Executors.newCachedThreadPool(), new Void[0]);
    }
}
