/*
 * Passes a successful alias registration from the push SDK on to the app's handler as a message
 * with what 0 and the alias as obj.
 */
package cn.albevex.home;

import android.os.Message;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallbackHandler implements TagAliasCallback {
	final HomeApp app;

	AliasCallbackHandler(HomeApp app) {
		this.app = app;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		// Any nonzero code is dropped, so nothing is posted and no retry happens.
		if (code == 0) {
			Message message = this.app.handler.obtainMessage();
			message.obj = alias;
			message.what = 0;
			this.app.handler.sendMessage(message);
		}
	}
}
