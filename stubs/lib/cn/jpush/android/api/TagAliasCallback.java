package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the push service (not rebuilt): the answer to an alias or tag call; code 0 is
 * success.
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
