package cn.albevex.home.Tab.Me;

import cn.jpush.android.api.TagAliasCallback;
import cn.albevex.home.task.SetPushTokenTask;

import java.util.Set;

class LoginAliasCallback3 implements TagAliasCallback {
    final LoginCallback3 owner;

    LoginAliasCallback3(LoginCallback3 loginCallback3) {
        this.owner = loginCallback3;
    }

    @Override
    public void gotResult(int i, String str, Set<String> set) {
        // Only result code 0 sends the alias to the server; other codes are dropped with no retry.
        if (i == 0) {
            new SetPushTokenTask(null, false).execute(str);
        }
    }
}
