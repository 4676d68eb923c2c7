/*
 * ThreadListRefreshListener passes this to refreshThreads, and run reaches the list through that
 * listener's activity field.
 */
package cn.albevex.home.Tab.Communicate;

class ThreadListRefreshRunnable implements Runnable {
      final ThreadListRefreshListener listener;

      ThreadListRefreshRunnable(ThreadListRefreshListener listener) {
        this.listener = listener;
      }

      /**
       * Closes the refresh indicator after the reload finishes.
       */
      @Override
      public void run() {
        listener.activity.threadListView.onRefreshComplete();
      }
    }
