/*
 * Turns an uncollect reply into an UncollectCallback result. The dialog is shown while the request
 * runs and closed directly when it ends.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;

import com.melrerex.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UncollectThreadHandler extends AsyncHttpResponseHandler {
    private final LoadingDialog dialog;
    private final UncollectCallback callback;

    UncollectThreadHandler(LoadingDialog dialog, UncollectCallback cb) {

        this.dialog = dialog;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable e) {

        e.printStackTrace();
        // Any Throwable from the transport becomes one fixed message.
        callback.onError("您的网络开小差啦!!");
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

        Log.i("取消收藏帖子返回：", content + "");

        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            // Unlike collect, only a status of exactly 1 succeeds. A status of 2 falls into the
            // error branch, which then needs errmsg.msg or else yields the parse-error text.
            if (status == 1) {
                callback.onSuccess();
            } else {
                callback.onError("取消收藏失败:" + json.getJSONObject("errmsg").getString("msg"));
            }
        } catch (JSONException e) {

            e.printStackTrace();
            callback.onError("JSON解析出错");
        }
    }

}
