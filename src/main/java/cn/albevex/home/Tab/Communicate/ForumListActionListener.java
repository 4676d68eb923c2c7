/*
 * Intent-action callback for the thread list activity: perform asks the activity's thread adapter
 * to refresh from the first page, and a ListRefreshRunnable ends the pull-to-refresh indicator
 * once that load reports done, while incoming intents are ignored.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;

import cn.albevex.home.callback.IntentActionCallback;

class ForumListActionListener implements IntentActionCallback {
    final ForumThreadListActivity activity;

    ForumListActionListener(ForumThreadListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void handleIntent(Intent intent) {
    	
    }

    @Override
    public void perform() {
      activity.threadAdapter.refreshThreads(new ListRefreshRunnable(this));
    }
  }
