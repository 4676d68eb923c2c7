package cn.albevex.home.callback;

/** Called by OnCancelCollectReceiver with each cancel-collect broadcast. */
public interface IntentReceiver {
	void receiveIntent(android.content.Intent intent);
}
