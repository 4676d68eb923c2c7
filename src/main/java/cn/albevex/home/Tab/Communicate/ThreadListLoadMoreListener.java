/*
 * When the forum thread list asks for more, passes the list view to the thread adapter's
 * onPullRefresh.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.OnLoadMoreListener;

class ThreadListLoadMoreListener implements OnLoadMoreListener {
    final ForumThreadListActivity activity;

    ThreadListLoadMoreListener(ForumThreadListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onLoadMore() {
      activity.threadAdapter.onPullRefresh(activity.threadListView);
    }
  }
