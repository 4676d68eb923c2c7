package cn.albevex.home.callback;

/** Called by the order and thread receivers: perform for a plain event, handleIntent with its data. */
public interface IntentActionCallback {
	void perform();

	void handleIntent(android.content.Intent intent);
}
