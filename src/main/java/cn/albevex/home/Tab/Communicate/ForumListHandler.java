/*
 * Parses a forum-list reply into Forum objects and appends them to a list the caller owns, then
 * reports through ForumListCallback. The dialog appears on start only when requested. Half a
 * second after the request ends, a ForumListDismissTask closes it if it is open. A transport
 * failure and a non-positive status also show a short toast through HomeApp's instance; a parse
 * error does not.
 */
package cn.albevex.home.Tab.Communicate;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.albevex.home.Data.Forum;
import cn.albevex.home.HomeApp;

import com.melrerex.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ForumListHandler extends AsyncHttpResponseHandler {
    private final boolean showDialog;
    private final LoadingDialog dialog;
    private final List forums;
    private final ForumListCallback callback;

    ForumListHandler(boolean show, LoadingDialog d, List f, ForumListCallback cb) {

        showDialog = show;
        dialog = d;
        forums = f;
        callback = cb;
    }

    @Override
    public void onFailure(Throwable error, String content) {

        Log.i("获取板块列表返回:", content + "");
        Toast.makeText(HomeApp.getInstance(), "网络异常,请稍后重试...", Toast.LENGTH_SHORT).show();
        callback.onError();
    }

    @Override
    public void onFinish() {

        // new Handler() binds to the calling thread's Looper, so onFinish must arrive on a thread
        // that has one. The 500 ms delay keeps the dialog up briefly after the reply.
        new Handler().postDelayed(new ForumListDismissTask(this, dialog), 500L);
    }

    @Override
    public void onStart() {

        if (showDialog) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(String content) {

        Log.i("获取板块列表返回:", content + "");

        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            // Any positive status is success; zero or negative shows errmsg.msg as a toast.
            if (status > 0) {
                JSONArray array = json.getJSONArray("data");
                // Entries are appended and the list is not cleared here, so earlier contents stay.
                // If a later element lacks typeid or typename, the ones already added remain and
                // onError fires.
                for (int i = 0; i < array.length(); i++) {
                    Forum forum = new Forum();
                    forum.setForumId(array.getJSONObject(i).getInt("typeid"));
                    forum.setForumName(array.getJSONObject(i).getString("typename"));

                    forums.add(forum);
                }
                // The same list object the caller supplied is handed back, now holding the new
                // forums.
                if (callback != null) callback.onSuccess(forums);
            } else {
                Toast.makeText(HomeApp.getInstance(), json.getJSONObject("errmsg").getString("msg"), Toast.LENGTH_SHORT)
                        .show();
                callback.onError();
            }
        } catch (JSONException e) {

            e.printStackTrace();
            callback.onError();
        }
    }


}
