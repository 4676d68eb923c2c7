package cn.albevex.home.Tab.Communicate;

import android.util.Log;

import cn.albevex.home.Data.Forum;
import cn.albevex.home.HomeApp;

import java.util.List;
import java.util.Map;

class ForumListCallbackImpl implements ForumListCallback {
    final ForumThreadAdapter adapter;
    private final Runnable callback;

    ForumListCallbackImpl(ForumThreadAdapter paramForumThreadAdapter, Runnable paramRunnable) {
        this.adapter = paramForumThreadAdapter;
        this.callback = paramRunnable;
    }

    @Override
    public void onError() {
        // Cleared before the runnable, because the following loadThreads refuses to start while
        // loading is set.
        this.adapter.loading = false;
        Log.i("获取板块列表", "失败");
        if (this.callback != null)
            this.callback.run();
    }

    @Override
    public void onSuccess(List<Forum> paramList) {
        // Reloaded first so other cities' stored lists stay when this city's entry is replaced.
        this.adapter.forumCache.load();
        Map<String, List<Forum>> localMap = this.adapter.forumCache.getForums();
        localMap.put(HomeApp.getInstance().getCitySite(), paramList);
        this.adapter.forumCache.setForums(localMap);
        this.adapter.forumCache.save();
        // Contents are replaced in place, so the adapter keeps the same forums list object.
        this.adapter.forums.clear();
        this.adapter.forums.addAll(paramList);
        this.adapter.loading = false;
        if (this.callback != null)
            this.callback.run();
    }
}
