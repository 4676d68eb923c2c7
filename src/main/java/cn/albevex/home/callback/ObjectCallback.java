package cn.albevex.home.callback;

/** An adapter's item action: called with the item acted on. */
public interface ObjectCallback {
	void invoke(Object object);
}
