package cn.albevex.home.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.melrerex.widget.LoadingDialog;

import java.util.concurrent.Executor;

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
}
