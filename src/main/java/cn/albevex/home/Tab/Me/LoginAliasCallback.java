package cn.albevex.home.Tab.Me;

import cn.jpush.android.api.TagAliasCallback;
import cn.albevex.home.task.SetPushTokenTask;

import java.util.Set;

class LoginAliasCallback implements TagAliasCallback {
    final LoginCallback loginCallback;


    LoginAliasCallback(LoginCallback loginCallback1) {
        this.loginCallback = loginCallback1;
    }

    /**
     * Only code 0 (success) sends the registered alias to the server. Other codes are ignored.
     */
    @Override
    public void gotResult(int i, String s, Set<String> tags) {
        if (i == 0) {
            new SetPushTokenTask(null, false).execute(new String[]{s});
        }
    }
}
