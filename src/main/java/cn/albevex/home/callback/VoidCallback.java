package cn.albevex.home.callback;

/** Called by OnCityChangeReceiver when the city changed. */
public interface VoidCallback {
	void invoke();
}
