/*
 * Turns the HTTP reply to a collect request into a CollectCallback result. The LoadingDialog is
 * shown when the request starts and closed at once when it finishes, with no delay.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;

import com.melrerex.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CollectThreadHandler extends AsyncHttpResponseHandler {
    private final LoadingDialog dialog;
    private final CollectCallback callback;

    CollectThreadHandler(LoadingDialog d, CollectCallback cb) {

        dialog = d;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable e) {

        e.printStackTrace();
        callback.onError("网络异常");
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

        Log.i("收藏帖子返回：", content + "");

        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            // Any positive status counts as success, e.g. 1 or 2. A zero or negative status reads
            // errmsg.msg, and if that is absent the parse-error text is sent instead.
            if (status > 0) {
                // No sequence is read from the reply, so 0 is passed.
                callback.onSuccess(0);
            } else {
                callback.onError("收藏失败:" + json.getJSONObject("errmsg").getString("msg"));
            }
        } catch (JSONException e) {

            e.printStackTrace();
            callback.onError("JSON解析出错");
        }
    }

}
