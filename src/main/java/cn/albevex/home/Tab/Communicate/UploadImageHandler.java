/*
 * Maps the upload request's lifecycle onto ThreadIdCallback: onStart shows the loading dialog,
 * onFinish dismisses it, and onSuccess parses the reply body as JSON.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melrerex.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a picture upload. On status 1 the attachment id in data.aid goes to onSuccess; the
 * dialog closes as soon as the request ends.
 */
class UploadImageHandler extends AsyncHttpResponseHandler {
    private final LoadingDialog dialog;
    private final ThreadIdCallback callback;

    UploadImageHandler(LoadingDialog d, ThreadIdCallback cb) {
        dialog = d;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A transport failure reports a fixed network message, and the body is not parsed.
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
        Log.i("上传图片返回:", content + "");
        try {
            JSONObject json = new JSONObject(content);
            if (json.getInt("status") == 1) {
                // A status-1 reply without data or data.aid throws JSONException, so the caller
                // gets the upload-failed message and no id.
                callback.onSuccess(json.getJSONObject("data").getLong("aid"));
            } else {
                // Other statuses pass errmsg.msg through unchanged.
                callback.onError(json.getJSONObject("errmsg").getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError("上传图片失败");
        }
    }
}
