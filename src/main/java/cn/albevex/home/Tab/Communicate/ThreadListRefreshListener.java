/*
 * A pull-to-refresh on the forum thread list reloads the threads. It passes the adapter a
 * ThreadListRefreshRunnable built on this listener.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.OnRefreshListener;

class ThreadListRefreshListener implements OnRefreshListener {
    final ForumThreadListActivity activity;

    ThreadListRefreshListener(ForumThreadListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onRefresh() {
      activity.threadAdapter.refreshThreads(new ThreadListRefreshRunnable(this));
    }
  }
