package cn.albevex.home.callback;

/** Called by OnUserLogoChangeReceiver when the user's avatar changed. */
public interface CompletionCallback {
	void onComplete();
}
