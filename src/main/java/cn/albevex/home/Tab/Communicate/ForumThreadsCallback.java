/*
 * Handles a thread-list reply for ThreadListAdapter: it derives the page count from total,
 * replaces the list on the first page and appends otherwise, then advances pageCount. Both paths
 * clear loading before the optional callback, and an error also shows a network toast.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;
import android.widget.Toast;

import cn.albevex.home.Data.ForumThread;

import java.util.ArrayList;

class ForumThreadsCallback implements ThreadListCallback {
    final ThreadListAdapter adapter;
    private final Runnable callback;

    ForumThreadsCallback(ThreadListAdapter adapter, Runnable callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onError() {
        this.adapter.loading = false;
        if (this.callback != null)
            this.callback.run();
        Toast.makeText(this.adapter.context, "网络异常", Toast.LENGTH_SHORT).show();
        Log.i("获取帖子列表", "失败");
    }

    @Override
    public void onSuccess(ArrayList<ForumThread> threads, int total) {
        // 20 threads per page
        this.adapter.currentPage = total % 20 == 0 ? total / 20 : total / 20 + 1;
        // For example, total 41 gives 41/20 + 1 = 3; total 0 gives 0, which is raised to 1 so the
        // cap below still lets pageCount reach 2.
        if (this.adapter.currentPage == 0)
            this.adapter.currentPage = 1;
        Log.i("PAGE_MAX", String.valueOf(this.adapter.currentPage));
        // pageCount 1 means this reply is the first page, so it replaces earlier threads.
        if (this.adapter.pageCount == 1)
            this.adapter.threads.clear();
        this.adapter.threads.addAll(threads);
        Log.i(">>>帖子数>>>", "" + this.adapter.threads.size());
        this.adapter.notifyDataSetChanged();
        this.adapter.pageCount = this.adapter.pageCount + 1;
        // Caps pageCount at currentPage + 1, the value meaning the last page is already loaded;
        // e.g. with 3 pages it stops at 4.
        if (this.adapter.pageCount > this.adapter.currentPage)
            this.adapter.pageCount = this.adapter.currentPage + 1;
        this.adapter.loading = false;
        if (this.callback != null)
            this.callback.run();
    }
}
