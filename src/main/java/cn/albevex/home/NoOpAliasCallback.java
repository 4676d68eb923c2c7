/*
 * Alias callback that discards every result code, alias and tag set; the stored app is never read
 * here.
 */
package cn.albevex.home;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class NoOpAliasCallback implements TagAliasCallback {
	final HomeApp app;

	NoOpAliasCallback(HomeApp app) {
		this.app = app;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {}
}
