/*
 * Thread-selection callback for the forum list that opens the thread detail screen, passing the
 * thread's getCreateTime value under the THREAD_TID extra key, and plays the next-in/next-out
 * slide animation.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;

import cn.albevex.home.Data.ForumThread;
import cn.albevex.home.R;

class ThreadItemClickCallback implements ThreadSelectListener {
    final ForumThreadListActivity activity;

    ThreadItemClickCallback(ForumThreadListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onThreadSelected(ForumThread thread) {

      Intent intent = new Intent(activity, ThreadDetailActivity.class);
      intent.putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", thread.getCreateTime());
      activity.startActivity(intent);
      // overridePendingTransition has to come right after startActivity to apply to that
      // transition.
      activity.overridePendingTransition(R.anim.next_in, R.anim.next_out);
    }
  }
