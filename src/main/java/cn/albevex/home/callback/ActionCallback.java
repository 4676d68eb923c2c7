package cn.albevex.home.callback;

/** Called by OnLoginReceiver on each login broadcast. */
public interface ActionCallback {
	void perform();
}
