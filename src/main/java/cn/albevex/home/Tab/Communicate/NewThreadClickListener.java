/*
 * Click handler for starting a new thread: a logged-in user is sent to the thread editor with the
 * current forum as the "specified_forum" extra, and anyone else is sent to the login screen
 * instead.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Me.LoginActivity;

class NewThreadClickListener implements View.OnClickListener {
    final ForumThreadListActivity activity;

    NewThreadClickListener(ForumThreadListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	if(HomeApp.getInstance().isLoggedIn()){
        Intent intent = new Intent(activity, ThreadEditorActivity.class);
        intent.putExtra("specified_forum", activity.forum);
        activity.startActivity(intent);
    	}	else{
    		Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
    	}
      }
  }
