/*
 * Reply button on the thread detail screen. Logged-in users go to the reply screen with the forum
 * and thread ids; anyone else goes to the login screen.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Me.LoginActivity;

class ReplyClickListener implements View.OnClickListener{

	final ThreadDetailActivity activity;
	
	ReplyClickListener(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (HomeApp.getInstance().isLoggedIn()) {
			Intent i = new Intent(activity, ThreadReplyActivity.class);
			i.putExtra(ThreadReplyActivity.replyFidKey, activity.postAdapter.forumId);
			i.putExtra(ThreadReplyActivity.replyTidKey, activity.threadTid);
			// Request code 1 returns the reply screen's result to the detail activity's
			// onActivityResult.
			activity.startActivityForResult(i, 1);
			activity.overridePendingTransition(R.anim.hold, R.anim.push_bottom_out);
		}
		else {
			Intent i = new Intent(activity, LoginActivity.class);
			activity.startActivity(i);
			// Both branches use the same transition.
			activity.overridePendingTransition(R.anim.hold, R.anim.push_bottom_out);
		}
	}

}
