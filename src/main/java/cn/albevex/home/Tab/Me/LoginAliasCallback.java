/*
 * Receives the push service's alias-and-tags result. Only on code 0 does it start
 * SetPushTokenTask, passing the alias as its one argument.
 */
package cn.albevex.home.Tab.Me;

import cn.jpush.android.api.TagAliasCallback;
import cn.albevex.home.task.SetPushTokenTask;

import java.util.Set;

class LoginAliasCallback implements TagAliasCallback {
    final LoginCallback loginCallback;


    LoginAliasCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        if (code == 0) {
            new SetPushTokenTask(null, false).execute(new String[]{alias});
        }
    }
}
