/*
 * Click listener that passes every click on its view to the activity's onBackPressed, so the view
 * acts like the system back key.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ForumThreadListActivity activity;

    BackClickListener(ForumThreadListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onBackPressed();
    }
}
