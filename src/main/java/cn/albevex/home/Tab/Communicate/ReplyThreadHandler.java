/*
 * Reports the outcome of a reply-to-thread request through ReplyCallback. The dialog is shown when
 * the request starts and closed directly when it finishes.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;

import com.melrerex.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyThreadHandler extends AsyncHttpResponseHandler {
    private final LoadingDialog dialog;
    private final ReplyCallback callback;

    ReplyThreadHandler(LoadingDialog d, ReplyCallback cb) {

        dialog = d;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable e, String content) {

        callback.onError("网络异常，请稍后重试...");
    }

    @Override
    public void onFinish() {

        // Dismisses only an existing dialog that is still showing, so a dialog already closed
        // elsewhere is left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {

        dialog.show();
    }

    @Override
    public void onSuccess(String content) {

        Log.i("回复帖子返回:", content + "");

        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            // Only status 1 is success. Any other value needs errmsg.msg, and without it the fixed
            // parse-failure text is sent instead.
            if (status == 1) {

                callback.onSuccess();
            } else {
                callback.onError(json.getJSONObject("errmsg").getString("msg"));
            }

        } catch (JSONException e) {

            e.printStackTrace();
            callback.onError("回复帖子失败");
        }
    }

}
