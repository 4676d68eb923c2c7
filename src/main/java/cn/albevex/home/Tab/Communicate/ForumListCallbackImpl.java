/*
 * Receives the forum-list reply started by ForumThreadAdapter.loadForums: success stores the list
 * in the per-city-site cache and in the adapter, and both outcomes clear loading and run the
 * optional callback.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;

import cn.albevex.home.Data.Forum;
import cn.albevex.home.HomeApp;

import java.util.List;
import java.util.Map;

class ForumListCallbackImpl implements ForumListCallback {
    final ForumThreadAdapter adapter;
    private final Runnable callback;

    ForumListCallbackImpl(ForumThreadAdapter adapter, Runnable callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onError() {
        this.adapter.loading = false;
        Log.i("获取板块列表", "失败");
        // Runs even on failure, so a refresh still goes on to load threads.
        if (this.callback != null)
            this.callback.run();
    }

    @Override
    public void onSuccess(List<Forum> forums) {
        // Loads the cache before editing it so other sites' entries stay in the saved map.
        this.adapter.forumCache.load();
        Map<String, List<Forum>> forumsBySite = this.adapter.forumCache.getForums();
        forumsBySite.put(HomeApp.getInstance().getCitySite(), forums);
        this.adapter.forumCache.setForums(forumsBySite);
        this.adapter.forumCache.save();
        this.adapter.forums.clear();
        this.adapter.forums.addAll(forums);
        // Cleared before the callback, because ThreadLoadRunnable calls loadThreads, which does
        // nothing while loading is set.
        this.adapter.loading = false;
        if (this.callback != null)
            this.callback.run();
    }
}
