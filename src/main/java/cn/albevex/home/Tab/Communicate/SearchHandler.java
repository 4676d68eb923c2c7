/*
 * Parses a search reply into ForumThread objects, appends them to a list the caller supplies, and
 * reports them with the server's total through SearchCallback. The dialog shows on start, and a
 * SearchDismissTask closes it 500 ms after the request ends. Failures map to two int codes: 1 for
 * a status-1 reply without data, and 2 for a transport failure, another status or unparsable JSON.
 */
package cn.albevex.home.Tab.Communicate;

import android.os.Handler;
import android.util.Log;

import cn.albevex.home.Data.ForumThread;

import com.melrerex.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchHandler extends AsyncHttpResponseHandler {
    private final LoadingDialog dialog;
    private final SearchCallback callback;
    private final ArrayList threads;

    SearchHandler(LoadingDialog dialog, SearchCallback cb, ArrayList t) {

        this.dialog = dialog;
        callback = cb;
        threads = t;
    }

    @Override
    public void onFailure(Throwable error, String content) {

        callback.onError(2);
    }

    @Override
    public void onFinish() {

        new Handler().postDelayed(new SearchDismissTask(this, dialog), 500L);
    }

    @Override
    public void onStart() {

        dialog.show();
    }

    @Override
    public void onSuccess(String content) {

        Log.i("获取搜素列表返回:", content + "");
        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            if (status == 1) {
                // A reply like {"status":1} with no data key gives onError(1). By contrast,
                // {"status":1,"data":[],"total":0} gives onSuccess with the list unchanged and a
                // count of 0.
                if (json.has("data")) {
                    JSONArray array = json.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject ob = array.getJSONObject(i);
                        ForumThread t = new ForumThread();
                        // Each key is copied into the setter paired with it here. getInt and
                        // getLong throw on a missing or non-numeric value, which abandons the loop
                        // and reports code 2, while the threads already added stay in the list.
                        t.setTitle(ob.getString("subject"));
                        t.setReplyCount(ob.getInt("fid"));
                        t.setCreateTime(ob.getLong("tid"));
                        t.setAuthor(ob.getString("author"));
                        t.setLastReplyTime(ob.getLong("authorid"));
                        t.setEditTime(ob.getInt("dateline"));
                        t.setExpireTime(ob.getInt("lastpost"));
                        t.setViewCount(ob.getInt("attachment"));
                        t.setFavCount(ob.getInt("replies"));
                        t.setLikeCount(ob.getInt("views"));
                        t.setStatus(ob.getInt("digest"));
                        t.setLevel(ob.getInt("heats"));
                        t.setSummary(ob.getString("pic"));
                        t.setPicCount(ob.getInt("typeid"));
                        threads.add(t);
                    }
                    // A missing total also throws after the list is filled, so the caller then
                    // gets code 2 with a populated list.
                    callback.onSuccess(threads, json.getInt("total"));
                } else {
                    callback.onError(1);
                }
            } else {
                callback.onError(2);
            }
        } catch (JSONException e) {

            e.printStackTrace();
            callback.onError(2);
        }
    }


}
