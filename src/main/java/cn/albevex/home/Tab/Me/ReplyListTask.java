package cn.albevex.home.Tab.Me;

import android.app.Activity;

import cn.albevex.home.Data.Extras;
import cn.albevex.home.task.BaseTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background task that builds the reply list and merges the parsed rows into the owning
 * ReplyListActivity's list and cache.
 */
class ReplyListTask extends BaseTask {
    final ReplyListActivity replyListActivity;

    public ReplyListTask(ReplyListActivity replyListActivity, Activity activity, boolean z) {
        super(activity, z);
        this.replyListActivity = replyListActivity;
    }

    @Override
    public Object doInBackground(Object... objArr) {
        return loadReplies(objArr);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onResult(Object obj) {
        parseReplies((String) obj);
    }

    // Asks the server for the replies of the user whose id is given, under the pair built here.
    public String loadReplies(Object... objArr) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("username", String.valueOf(objArr[0])));
        String str = null;
        try {
            NameValuePair pair = (NameValuePair) arrayList.get(0);
            str = BaseTask.request("Me", "myReplies", pair.getName(), pair.getValue());
        } catch (Exception e) {
        }
        return str;
    }

    public void parseReplies(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Any code other than 1 leaves the list, the cache and the load state unchanged.
            if (jSONObject.getInt("code") == 1) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    Extras extras = new Extras();
                    extras.setCount(jSONObject2.getInt("post_id"));
                    extras.setPriority(jSONObject2.getInt("reply_id"));
                    extras.setTitle(jSONObject2.getString("reply_content"));
                    extras.setFlags(jSONObject2.getInt("hits"));
                    extras.setVersion(jSONObject2.getInt("replies"));
                    extras.setMaxCount(jSONObject2.getInt("plate_id"));
                    extras.setReason(jSONObject2.getString("plate_name"));
                    extras.setTimestamp(Long.valueOf(jSONObject2.getLong("last_reply_time")));
                    extras.setLevel(jSONObject2.getInt("user_id"));
                    extras.setSource(jSONObject2.getString("user_name"));
                    extras.setUrl(jSONObject2.getString("user_logo"));
                    arrayList.add(extras);
                }
                // Page 1 (or lower) replaces the shown list and rewrites the cache, so the cache
                // only ever holds a first page; later pages only append.
                if (this.replyListActivity.currentPage <= 1) {
                    this.replyListActivity.replies.clear();
                    this.replyListActivity.replyDataSource.setReplies(arrayList);
                    this.replyListActivity.replyDataSource.saveReplies();
                }
                this.replyListActivity.replies.addAll(arrayList);
                // Message 3 is posted only when there is something to show, while the list view's
                // load is completed either way.
                if (this.replyListActivity.replies.size() > 0) {
                    this.replyListActivity.messageHandler.sendEmptyMessage(3);
                }
                this.replyListActivity.listView.onRefreshComplete();
                // loading is cleared only after a successful code-1 parse.
                this.replyListActivity.loading = false;
            }
        } catch (Exception e) {
        }
    }
}
