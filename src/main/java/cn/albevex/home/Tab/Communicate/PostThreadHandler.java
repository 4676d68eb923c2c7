/*
 * Handles the reply to a new-post request. It shows the dialog on start and reports the created
 * thread id, or the server's message, to ThreadResultCallback. It closes the dialog 500 ms after
 * the request ends.
 */
package cn.albevex.home.Tab.Communicate;

import android.os.Handler;
import android.util.Log;

import com.melrerex.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PostThreadHandler extends AsyncHttpResponseHandler {
    private final LoadingDialog dialog;
    private final ThreadResultCallback callback;

    PostThreadHandler(LoadingDialog d, ThreadResultCallback cb) {

        dialog = d;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        callback.onError("网络异常，请稍后重试...");
    }

    @Override
    public void onFinish() {

        new Handler().postDelayed(new PostThreadDismissTask(this, dialog), 500L);
    }

    @Override
    public void onStart() {

        dialog.show();
    }

    @Override
    public void onSuccess(String content) {

        Log.i("发帖返回:", content + "");

        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            // Only a status of exactly 1 succeeds; data.tid is then read as a long. For example,
            // {"status":1,"data":{"tid":42}} yields onSuccess(42).
            if (status == 1) {
                long tid = json.getJSONObject("data").getLong("tid");
                callback.onSuccess(tid);
            } else {
                callback.onError(json.getJSONObject("errmsg").getString("msg"));
            }
        } catch (JSONException e) {

            e.printStackTrace();
            // A malformed reply produces the same text as a transport failure, so the caller
            // cannot tell the two apart.
            callback.onError("网络异常，请稍后重试...");
        }
    }

}
