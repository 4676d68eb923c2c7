/*
 * Turns the async HTTP request's lifecycle into GenericCallback calls: onStart shows the dialog,
 * onFinish dismisses it, and onSuccess parses the reply body as JSON.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melrerex.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles copying a new thread into the user's questions. Only status 1 counts as success; the
 * dialog closes as soon as the request ends.
 */
class SyncAskHandler extends AsyncHttpResponseHandler {
    private final LoadingDialog dialog;
    private final GenericCallback callback;

    SyncAskHandler(LoadingDialog d, GenericCallback cb) {
        dialog = d;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A network failure reports a fixed message and does not read the response body.
        callback.onError("网络异常，请稍后重试...");
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onSuccess(String content) {
        Log.i("同步到问答返回:", content + "");
        try {
            JSONObject json = new JSONObject(content);
            if (json.getInt("status") == 1) {
                callback.onSuccess();
            } else {
                // Any status other than 1 reports the server's errmsg.msg. If that object or key
                // is missing, the JSONException path reports the generic sync error instead.
                callback.onError(json.getJSONObject("errmsg").getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError("同步到问答出错!");
        }
    }
}
