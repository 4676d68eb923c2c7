/*
 * Handles messages for the settings activity. What values 0, 1 and 2 show authorization success,
 * failure and cancel toasts, 3 updates the cache size text, and other values are ignored.
 */
package cn.albevex.home.Tab.Me;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SettingMoreHandler extends Handler {
    final SettingMoreActivity activity;

    SettingMoreHandler(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                Toast.makeText(this.activity, "授权成功", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(this.activity, "授权失败", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(this.activity, "授权取消", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                // message.obj must be a float or double, so 3.456 shows as "3.46M". An integer or
                // other type makes String.format throw.
                this.activity.cacheSizeText.setText(String.format("%.2fM", new Object[]{message.obj}));
                return;
            default:
                return;
        }
    }
}
