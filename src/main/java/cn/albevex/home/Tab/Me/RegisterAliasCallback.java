/*
 * Handles the JPush alias-and-tags result requested by RegisterLoginCallback: code 0 starts
 * SetPushTokenTask with the alias, and any other code is ignored.
 */
package cn.albevex.home.Tab.Me;

import cn.jpush.android.api.TagAliasCallback;
import cn.albevex.home.task.SetPushTokenTask;

import java.util.Set;

class RegisterAliasCallback implements TagAliasCallback {
	final RegisterLoginCallback owner;

	RegisterAliasCallback(final RegisterLoginCallback owner) {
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
