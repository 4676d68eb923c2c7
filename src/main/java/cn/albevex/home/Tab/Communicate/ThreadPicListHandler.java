/*
 * Parses a picture-list reply into ThreadPic objects, appends them to a list the caller supplies,
 * and reports them with the total through ThreadPicListCallback. The dialog shows on start, and a
 * ThreadPicDismissTask closes it 500 ms after the request ends. Every failure gives the same bare
 * onError.
 */
package cn.albevex.home.Tab.Communicate;

import android.os.Handler;
import android.util.Log;

import cn.albevex.home.Data.ThreadPic;

import com.melrerex.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThreadPicListHandler extends AsyncHttpResponseHandler {
    private final LoadingDialog dialog;
    private final ArrayList pics;
    private final ThreadPicListCallback callback;

    ThreadPicListHandler(LoadingDialog d, ArrayList list, ThreadPicListCallback cb) {

        dialog = d;
        pics = list;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable error, String content) {

        callback.onError();
    }

    @Override
    public void onFinish() {

        new Handler().postDelayed(new ThreadPicDismissTask(this, dialog), 500L);
    }

    @Override
    public void onStart() {

        dialog.show();
    }

    @Override
    public void onSuccess(String content) {

        Log.i("获取帖子内图片返回:", content + "");

        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            // Only a status of exactly 1 succeeds. Both data and total must be present, or the
            // JSONException path reports the error.
            if (status == 1) {
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject ob = array.getJSONObject(i);
                    ThreadPic p = new ThreadPic();

                    // Each entry needs filename, filesize, filetype and attachment, with filesize
                    // numeric. A failure partway through the array leaves the earlier pictures in
                    // the list.
                    p.setThumbUrl(ob.getString("filename"));
                    p.setIndex(ob.getInt("filesize"));
                    p.setOriginUrl(ob.getString("filetype"));
                    p.setPicUrl(ob.getString("attachment"));

                    pics.add(p);

                }
                callback.onSuccess(pics, json.getInt("total"));
            } else {
                callback.onError();
            }
        } catch (JSONException e) {

            e.printStackTrace();
            callback.onError();
        }
    }

}
