package cn.albevex.home.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;
import com.melrerex.widget.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * An AsyncTask that hands its result to a {@link Callback}: a null result goes to onEmpty. When
 * built with lock = true and an activity, a LoadingDialog is shown on it while the task runs.
 */
public abstract class BaseTask<Params, Result> extends AsyncTask<Params, Void, Result> {
	protected final Activity activity;
	protected final boolean lock;
	private Callback callback;
	private int messageResId = cn.albevex.home.R.string.prompt_network_is_loading_item;
	private LoadingDialog dialog;

	public BaseTask(Activity activity, boolean lock) {
		this.activity = activity;
		this.lock = lock;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setMessageResId(int messageResId) {
		this.messageResId = messageResId;
	}

	public AsyncTask<Params, Void, Result> executeOn(Executor executor, Params... params) {
		return executeOnExecutor(executor, params);
	}

	@Override
	protected void onPreExecute() {
		if (lock && activity != null && !activity.isFinishing()) {
			dialog = LoadingDialog.create(activity, messageResId, true);
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (result == null) {
			onEmpty();
		} else {
			onResult(result);
		}
	}

	protected void onResult(Result result) {
		if (callback != null) {
			callback.onResult(result);
		}
	}

	protected void onEmpty() {
		if (callback != null) {
			callback.onEmpty();
		}
	}

	/**
	 * Posts the given fields (name, value, name, value...) with t, flat=1 and the token signed over
	 * all of them to http://api.example/index.php?g=Phone&a=module&d=action, and answers the reply
	 * text; throws when the request fails.
	 */
	public static String request(String module, String action, Object... fields) throws IOException {
		HashMap<String, String> shaParams = new HashMap<String, String>();
		shaParams.put("t", String.valueOf(System.currentTimeMillis() / 1000));
		shaParams.put("flat", "1");
		for (int i = 0; i < fields.length; i += 2) {
			shaParams.put(String.valueOf(fields[i]), String.valueOf(fields[i + 1]));
		}
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : shaParams.entrySet()) {
			nameValues.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		nameValues.add(new BasicNameValuePair("token", SignUtil.sign("YOUR_SIGN_SECRET", shaParams)));
		return HttpUtil.request("http://api.example/index.php?g=Phone&a=" + module + "&d=" + action, nameValues);
	}

	/** The reply of {@link #request} as JSON; null when the request fails or the body is no JSON object. */
	static JSONObject call(String module, String action, Object... fields) {
		try {
			return new JSONObject(request(module, action, fields));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
