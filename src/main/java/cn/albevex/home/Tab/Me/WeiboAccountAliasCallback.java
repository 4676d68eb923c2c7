/*
 * Receives the push service's result for setting this device's alias and tags after a
 * settings-screen login, and only on code 0 starts SetPushTokenTask with that alias.
 */
package cn.albevex.home.Tab.Me;

import cn.jpush.android.api.TagAliasCallback;
import cn.albevex.home.task.SetPushTokenTask;

import java.util.Set;

class WeiboAccountAliasCallback implements TagAliasCallback {
    final WeiboAccountLoginCallback owner;

    WeiboAccountAliasCallback(WeiboAccountLoginCallback weiboAccountLoginCallback) {
        this.owner = weiboAccountLoginCallback;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        if (code == 0) {
            new SetPushTokenTask(null, false).execute(alias);
        }
    }
}
