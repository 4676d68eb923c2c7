/*
 * Back button in the reply screen that acts like the system back key.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class ReplyBackClickListener implements View.OnClickListener{

	final ThreadReplyActivity activity;
	
	ReplyBackClickListener(ThreadReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
