/*
 * Delayed step after publishing without sync: opens ThreadDetailActivity for the new thread id
 * with a fade, then finishes the editor.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;

class OpenThreadRunnable implements Runnable{

	final SyncSuccessCallback outer;
	private final long threadId;
	
	OpenThreadRunnable(SyncSuccessCallback syncSuccessCallback, long threadTid) {
		this.outer = syncSuccessCallback;
		this.threadId = threadTid;
	}

	@Override
	public void run() {
		// Three hops: SyncSuccessCallback, PublishSuccessCallback, PublishClickListener, then the
		// editor activity.
		Intent i = new Intent(outer.outer.outer.activity, ThreadDetailActivity.class);
		i.putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", threadId);
		outer.outer.outer.activity.startActivity(i);
		outer.outer.outer.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		outer.outer.outer.activity.finish();
	}

}
