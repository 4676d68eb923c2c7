/*
 * Parses a thread-list reply into ForumThread objects, appends them to a list the caller supplies,
 * and hands them with the server's total to ThreadListCallback. Every failure becomes the same
 * detail-free onError, whether it is transport, a status other than 1 or malformed JSON. No dialog
 * is shown; onFinish only posts a ThreadListDelayTask after 500 ms.
 */
package cn.albevex.home.Tab.Communicate;

import android.os.Handler;
import android.util.Log;

import cn.albevex.home.Data.ForumThread;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThreadListHandler extends AsyncHttpResponseHandler {
    private final ArrayList threads;
    private final ThreadListCallback callback;

    ThreadListHandler(ArrayList t, ThreadListCallback cb) {

        threads = t;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable error, String content) {

        callback.onError();
    }

    @Override
    public void onFinish() {

         // new Handler() uses the current thread's Looper, so this callback must arrive on a
         // Looper thread.
         new Handler().postDelayed(new ThreadListDelayTask(this), 500L);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String content) {

        Log.i("获取帖子列表返回:", content + "");
        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            if (status == 1) {
                // A missing data array throws and reports an error, unlike the search reply, which
                // treats its absence as a separate case.
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject ob = array.getJSONObject(i);
                    ForumThread t = new ForumThread();
                    // Keys map to setters in the fixed pairing shown. One missing or non-numeric
                    // value aborts the loop, leaving earlier entries in the list.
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
                callback.onSuccess(threads, json.getInt("total"));
            } else {
                callback.onError();
            }
        } catch (JSONException e) {

            e.printStackTrace();
            callback.onError();
        }
    }


}
