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

    public ReplyListTask(ReplyListActivity replyListActivity, Activity activity, boolean lock) {
        super(activity, lock);
        this.replyListActivity = replyListActivity;
    }

    @Override
    public Object doInBackground(Object... params) {
        return loadReplies(params);
    }

    @Override
    public void onEmpty() {
        // A failed request ends the load too, so refresh and load more can start again.
        this.replyListActivity.listView.onRefreshComplete();
        this.replyListActivity.loading = false;
    }

    @Override
    public void onResult(Object result) {
        parseReplies((String) result);
    }

    // Asks the server for the activity's current page of replies of the user whose id is given,
    // under the pair built here.
    public String loadReplies(Object... params) {
        ArrayList postParams = new ArrayList();
        postParams.add(new BasicNameValuePair("username", String.valueOf(params[0])));
        String response = null;
        try {
            NameValuePair pair = (NameValuePair) postParams.get(0);
            response = BaseTask.request("Me", "myReplies", pair.getName(), pair.getValue(), "page", replyListActivity.currentPage);
        } catch (Exception e) {
        }
        return response;
    }

    public void parseReplies(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any code other than 1 leaves the list and the cache unchanged.
            if (json.getInt("code") == 1) {
                JSONArray data = json.getJSONArray("data");
                ArrayList rows = new ArrayList();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    Extras extras = new Extras();
                    extras.setCount(item.getInt("post_id"));
                    extras.setPriority(item.getInt("reply_id"));
                    extras.setTitle(item.getString("reply_content"));
                    extras.setFlags(item.getInt("hits"));
                    extras.setVersion(item.getInt("replies"));
                    extras.setMaxCount(item.getInt("plate_id"));
                    extras.setReason(item.getString("plate_name"));
                    extras.setTimestamp(Long.valueOf(item.getLong("last_reply_time")));
                    extras.setLevel(item.getInt("user_id"));
                    extras.setSource(item.getString("user_name"));
                    extras.setUrl(item.getString("user_logo"));
                    rows.add(extras);
                }
                // Page 1 (or lower) replaces the shown list and rewrites the cache, so the cache
                // only ever holds a first page; later pages only append.
                if (this.replyListActivity.currentPage <= 1) {
                    this.replyListActivity.replies.clear();
                    this.replyListActivity.replyDataSource.setReplies(rows);
                    this.replyListActivity.replyDataSource.saveReplies();
                }
                this.replyListActivity.replies.addAll(rows);
                // Message 3 is posted only when there is something to show.
                if (this.replyListActivity.replies.size() > 0) {
                    this.replyListActivity.messageHandler.sendEmptyMessage(3);
                }
            }
        } catch (Exception e) {
        }
        // The list view's load is completed and loading cleared whatever the reply held.
        this.replyListActivity.listView.onRefreshComplete();
        this.replyListActivity.loading = false;
    }
}
