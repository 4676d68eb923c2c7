/*
 * Completion callback handed to the thread adapter's refresh; running it ends the pull-to-refresh
 * indicator on the activity reached through the owning listener.
 */
package cn.albevex.home.Tab.Communicate;

class ListRefreshRunnable implements Runnable {
        final ForumListActionListener listener;

        ListRefreshRunnable(ForumListActionListener listener) {
          this.listener = listener;
        }

        @Override
        public void run() {
          listener.activity.threadListView.onRefreshComplete();
        }
      }
