package cn.albevex.home.callback;

/** Called by OnAddCollectReceiver with each add-collect broadcast. */
public interface IntentHandler {
	void handleIntent(android.content.Intent intent);
}
