package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the social sharing service (not rebuilt): how an authorization or share ends.
 */
public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable throwable);

	void onCancel(Platform platform, int action);
}
