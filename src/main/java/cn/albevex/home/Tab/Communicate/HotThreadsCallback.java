/*
 * Applies a hot-thread reply to ForumThreadAdapter: page 1 replaces the list and is saved in the
 * per-city-site cache, later pages are appended, then nextPage advances. On error the adapter
 * falls back to the cached threads. Both paths clear loading before the optional callback, so that
 * callback can start another request.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;

import cn.albevex.home.Data.ForumThread;
import cn.albevex.home.HomeApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HotThreadsCallback implements ThreadListCallback {
    final ForumThreadAdapter adapter;
    private final Runnable callback;

    HotThreadsCallback(ForumThreadAdapter adapter, Runnable callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onError() {
        this.adapter.loading = false;
        // Fall back to the cached threads
        this.adapter.threadCache.load();
        if (this.adapter.threadCache.getThreads().containsKey(HomeApp.getInstance().getCitySite()))
            this.adapter.threads = this.adapter.threadCache.getThreads().get(HomeApp.getInstance().getCitySite());
        this.adapter.notifyDataSetChanged();
        if (this.callback != null)
            this.callback.run();
        Log.i("获取热帖列表", "失败");
    }

    @Override
    public void onSuccess(ArrayList<ForumThread> threads, int total) {
        // 20 threads per page
        if (total > 0)
            this.adapter.maxPage = total % 20 == 0 ? total / 20 : total / 20 + 1;
        Log.i("PAGE_MAX", String.valueOf(this.adapter.maxPage));
        // nextPage is still the page just fetched; it advances only below.
        if (this.adapter.nextPage == 1) {
            this.adapter.threadCache.load();
            Map<String, List<ForumThread>> threadsBySite = this.adapter.threadCache.getThreads();
            // The cache keeps only the page-1 list for this site; the adapter's list is cleared
            // and refilled with the same threads below.
            threadsBySite.put(HomeApp.getInstance().getCitySite(), threads);
            this.adapter.threads.clear();
            this.adapter.threadCache.setThreads(threadsBySite);
            this.adapter.threadCache.save();
        }
        this.adapter.threads.addAll(threads);
        Log.i(">>>热帖数>>>", "" + this.adapter.threads.size());
        this.adapter.notifyDataSetChanged();
        this.adapter.nextPage = this.adapter.nextPage + 1;
        // Keeps nextPage at maxPage + 1 once past the end, which loadThreads reports as no more
        // pages.
        if (this.adapter.nextPage > this.adapter.maxPage)
            this.adapter.nextPage = this.adapter.maxPage + 1;
        this.adapter.loading = false;
        if (this.callback != null)
            this.callback.run();
    }
}
