package cn.albevex.home.callback;

/** A tab activity that takes the results that the tab host receives. */
public interface ActivityResultCallback {
	void deliverResult(int requestCode, int resultCode, android.content.Intent data);
}
