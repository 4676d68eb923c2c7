package cn.albevex.home.Tab.Communicate;

class LoadMoreRunnable implements Runnable {
      final LoadMoreListener listener;

      LoadMoreRunnable(LoadMoreListener listener) {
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
