/*
 * Receives the result of the JPush alias-and-tags registration started by QZoneLoginCallback, and
 * only when the result code is 0 passes the registered alias to SetPushTokenTask.
 */
package cn.albevex.home.Tab.Me;

import cn.jpush.android.api.TagAliasCallback;
import cn.albevex.home.task.SetPushTokenTask;

import java.util.Set;

class QZoneLoginAliasCallback implements TagAliasCallback {
    final QZoneLoginCallback thirdPartCallback;


    QZoneLoginAliasCallback(QZoneLoginCallback thirdPartCallback) {
        this.thirdPartCallback = thirdPartCallback;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        if (code == 0) {
            new SetPushTokenTask(null, false).execute(new String[]{alias});
        }
    }
}
