/*
 * Result handler for setting a JPush alias: on code 0 it starts a SetPushTokenTask with the alias,
 * and any other code is ignored.
 */
package cn.albevex.home.Tab.Me;

import cn.jpush.android.api.TagAliasCallback;
import cn.albevex.home.task.SetPushTokenTask;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
	final QZoneAccountLoginCallback loginCallback;

	AliasCallback(QZoneAccountLoginCallback loginCallback) {
		super();
		this.loginCallback = loginCallback;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		if (code == 0)
			new SetPushTokenTask(null, false).execute(alias);
	}
}
