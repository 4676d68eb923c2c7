/*
 * Dialog button handler whose click action is empty, so the button has no effect of its own.
 */
package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final SettingMoreActivity activity;

    DialogCancelListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
