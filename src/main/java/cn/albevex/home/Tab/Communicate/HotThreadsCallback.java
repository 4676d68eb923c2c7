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

    HotThreadsCallback(ForumThreadAdapter paramForumThreadAdapter, Runnable paramRunnable) {
        this.adapter = paramForumThreadAdapter;
        this.callback = paramRunnable;
    }

    @Override
    public void onError() {
        // On failure the city's cached threads replace the list, and nextPage and maxPage stay
        // unchanged.
        this.adapter.loading = false;
        // Fall back to the cached threads
        this.adapter.threadCache.load();
        if (this.adapter.threadCache.getThreads().containsKey(HomeApp.getInstance().getCitySite()))
            this.adapter.threads = ((List) this.adapter.threadCache.getThreads().get(HomeApp.getInstance().getCitySite()));
        this.adapter.notifyDataSetChanged();
        if (this.callback != null)
            this.callback.run();
        Log.i("获取热帖列表", "失败");
    }

    @Override
    public void onSuccess(ArrayList<ForumThread> paramArrayList, int paramInt) {
        // 20 threads per page
        if (paramInt > 0)
            this.adapter.maxPage = paramInt % 20 == 0 ? paramInt / 20 : paramInt / 20 + 1;
        Log.i("PAGE_MAX", String.valueOf(this.adapter.maxPage));
        // Page 1 is a fresh load. It replaces this city's cached entry, other cities stay, and
        // earlier threads are dropped.
        if (this.adapter.nextPage == 1) {
            this.adapter.threadCache.load();
            Map<String, List<ForumThread>> localMap = this.adapter.threadCache.getThreads();
            localMap.put(HomeApp.getInstance().getCitySite(), paramArrayList);
            this.adapter.threads.clear();
            this.adapter.threadCache.setThreads(localMap);
            this.adapter.threadCache.save();
        }
        this.adapter.threads.addAll(paramArrayList);
        Log.i(">>>热帖数>>>", "" + this.adapter.threads.size());
        this.adapter.notifyDataSetChanged();
        // nextPage stops at maxPage + 1, which loadThreads reads as no pages left.
        this.adapter.nextPage = this.adapter.nextPage + 1;
        if (this.adapter.nextPage > this.adapter.maxPage)
            this.adapter.nextPage = this.adapter.maxPage + 1;
        // Cleared before the runnable, so the runnable may start another load.
        this.adapter.loading = false;
        if (this.callback != null)
            this.callback.run();
    }
}
