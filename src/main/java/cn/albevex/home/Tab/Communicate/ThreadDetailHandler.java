/*
 * Parses a thread-detail reply. Each element of data becomes a TimedRecord appended to the
 * caller's list, and top-level fields are written onto the caller's ForumThread. Both objects then
 * go to ThreadDetailCallback with the total and a favourite flag. No dialog is involved; onFinish
 * only posts a ThreadDetailDelayTask after 500 ms.
 */
package cn.albevex.home.Tab.Communicate;

import android.os.Handler;
import android.util.Log;

import cn.albevex.home.Data.ForumThread;
import cn.albevex.home.Data.TimedRecord;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThreadDetailHandler extends AsyncHttpResponseHandler {
    private final List threads;
    private final ForumThread thread;
    private final ThreadDetailCallback callback;

    ThreadDetailHandler(List t, ForumThread ft, ThreadDetailCallback cb) {

        threads = t;
        thread = ft;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable error, String content) {


        // The raw failure body is used as the error text.
        callback.onError(content);
    }

    @Override
    public void onFinish() {

        new Handler().postDelayed(new ThreadDetailDelayTask(this), 500L);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String content) {

        Log.i("获取热帖详情返回:", content + "");

        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            if (status == 1) {
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject ob = array.getJSONObject(i);
                    TimedRecord t = new TimedRecord();
                    // Keys are copied in the fixed pairing shown. Any missing key, or a userinfo
                    // that is not an object, throws and stops the loop with the format-error
                    // message, while the records already added remain.
                    t.setCreatedAt(ob.getLong("pid"));
                    t.setUpdatedAt(ob.getLong("fid"));
                    t.setDeletedAt(ob.getLong("tid"));
                    t.setName(ob.getString("author"));
                    t.setDuration(ob.getLong("authorid"));
                    t.setExpireAt(ob.getLong("dateline"));
                    t.setCode(ob.getString("message"));
                    t.setSequence(ob.getInt("attachment"));
                    t.setDescription(ob.getJSONObject("userinfo").getString("pic"));
                    // summary comes from the top-level source_site, so every record in one reply
                    // gets the same value.
                    t.setSummary(json.getString("source_site"));
                    threads.add(t);
                }
                // The thread object is changed in place only after all records parse. If one of
                // these top-level keys is missing, the setters before it have already run.
                thread.setTitle(json.getString("subject"));
                thread.setLikeCount(json.getInt("views"));
                thread.setFavCount(json.getInt("replies"));
                thread.setLocation(json.getString("thread_url"));
                // isNull is true both for a missing key and for an explicit JSON null, so both
                // give 0. A present but non-numeric value throws and ends in the format-error
                // message.
                if (json.isNull("is_favorit")) {
                    callback.onSuccess(threads, thread, json.getInt("total"), 0);
                    Log.i("帖子收藏标识:", "0");
                } else {
                    callback.onSuccess(threads, thread, json.getInt("total"), json.getInt("is_favorit"));
                    Log.i("帖子收藏标识:", json.getInt("is_favorit") + "");
                }

            } else {
                callback.onError(json.getJSONObject("errmsg").getString("msg"));
            }
        } catch (JSONException e) {

            e.printStackTrace();
            callback.onError("数据格式错误");
        }
    }

}
