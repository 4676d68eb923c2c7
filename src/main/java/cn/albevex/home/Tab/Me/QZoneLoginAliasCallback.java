package cn.albevex.home.Tab.Me;

import cn.jpush.android.api.TagAliasCallback;
import cn.albevex.home.task.SetPushTokenTask;

import java.util.Set;

class QZoneLoginAliasCallback implements TagAliasCallback {
    final QZoneLoginCallback thirdPartCallback;


    QZoneLoginAliasCallback(QZoneLoginCallback thirdPartCallback1) {
        this.thirdPartCallback = thirdPartCallback1;
    }

    @Override
    public void gotResult(int i, String s, Set<String> tags) {
        if (i == 0) {
            new SetPushTokenTask(null, false).execute(new String[]{s});
        }
    }
}
