/*
 * Runnable that, when run, tells the activity's pull-to-refresh thread list that its refresh has
 * finished, which ends the indicator.
 */
package cn.albevex.home.Tab.Communicate;

//刷新帖子列表 
class ActivityRefreshRunnable implements Runnable {
    final ForumThreadListActivity activity;

    ActivityRefreshRunnable(ForumThreadListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      activity.threadListView.onRefreshComplete();
    }
  }
