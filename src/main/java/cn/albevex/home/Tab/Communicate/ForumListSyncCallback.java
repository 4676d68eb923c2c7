/*
 * Receives the result of the forum-type request started by refreshForums and updates the adapter's
 * list. It clears the loading flag on both outcomes and then runs the optional completion task.
 */
package cn.albevex.home.Tab.Communicate;

import cn.albevex.home.Data.Forum;
import cn.albevex.home.HomeApp;

import java.util.List;
import java.util.Map;

class ForumListSyncCallback implements ForumListCallback
{
    final ForumListAdapter adapter;
    private final Runnable callback;

    ForumListSyncCallback(ForumListAdapter adapter, Runnable callback)
    {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onError()
    {
        this.adapter.loading = false;
        this.adapter.cache.load();
        if (this.adapter.cache.getForums().containsKey(HomeApp.getInstance().getCitySite()))
            this.adapter.forums = (this.adapter.cache.getForums().get(HomeApp.getInstance().getCitySite()));
        this.adapter.notifyDataSetChanged();
        if (this.callback != null)
            this.callback.run();
    }

    @Override
    public void onSuccess(List<Forum> forums)
    {
        this.adapter.cache.load();
        Map<String, List<Forum>> forumsBySite = this.adapter.cache.getForums();
        forumsBySite.put(HomeApp.getInstance().getCitySite(), forums);
        this.adapter.cache.setForums(forumsBySite);
        this.adapter.cache.save();
        // After the map entry is saved to the cache, the fetched forums are copied into the
        // existing list object rather than assigned to the field.
        this.adapter.forums.clear();
        this.adapter.forums.addAll(forums);
        this.adapter.notifyDataSetChanged();
        this.adapter.loading = false;
        if (this.callback != null)
            this.callback.run();
    }
}
