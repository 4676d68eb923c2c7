/*
 * Handles a sync request's reply. It shows the dialog on start, maps the status to
 * ThreadResultCallback, and closes the dialog 10 ms after the request ends.
 */
package cn.albevex.home.Tab.Communicate;

import android.os.Handler;
import android.util.Log;

import com.melrerex.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SyncInfoHandler extends AsyncHttpResponseHandler {
    private final LoadingDialog dialog;
    private final ThreadResultCallback callback;

    SyncInfoHandler(LoadingDialog d, ThreadResultCallback cb) {

        dialog = d;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable error, String content) {

        // Passes the raw response body, not a fixed message, as the error text.
        callback.onError(content);
    }

    @Override
    public void onFinish() {

        new Handler().postDelayed(new SyncInfoDismissTask(this, dialog), 10L);
    }

    @Override
    public void onStart() {

        dialog.show();
    }

    @Override
    public void onSuccess(String content) {

        Log.i("同步信息:", content + "");
        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            if (status > 0) {
                // Any positive status succeeds. No id is read from the reply, so 0 is passed.
                callback.onSuccess(0L);
            } else {
                callback.onError(json.getJSONObject("errmsg").getString("msg"));
            }
        } catch (JSONException e) {

            e.printStackTrace();
            // On a parse failure, the unparsed body itself becomes the error text.
            callback.onError(content);
        }
    }


}
