package cn.albevex.home.Tab.Me;

import cn.jpush.android.api.TagAliasCallback;
import cn.albevex.home.task.SetPushTokenTask;

import java.util.Set;

class LoginAliasCallback2 implements TagAliasCallback {
	final LoginCallback2 owner;

	LoginAliasCallback2(final LoginCallback2 owner) {
		this.owner = owner;
	}

	@Override
	public void gotResult(int status, String alias, Set<String> tags) {
		if (status == 0) {
			SetPushTokenTask pushTask = new SetPushTokenTask(null, false);
			pushTask.execute(alias);
		}
	}
}
