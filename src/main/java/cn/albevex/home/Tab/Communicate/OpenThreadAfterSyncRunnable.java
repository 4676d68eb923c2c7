/*
 * Runs one second after a successful sync. It opens the new thread's detail screen with a fade and
 * finishes the editor, so back does not return to it.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;

class OpenThreadAfterSyncRunnable implements Runnable{

	final SyncDoneCallback outer;
	private final long threadId;

	OpenThreadAfterSyncRunnable(SyncDoneCallback syncDoneCallback, long threadTid) {
		this.outer = syncDoneCallback;
		this.threadId = threadTid;
	}

	@Override
	public void run() {
		// The chain runs SyncDoneCallback, SyncSuccessCallback, PublishSuccessCallback,
		// PublishClickListener, then the editor activity.
		Intent i = new Intent(outer.outer.outer.outer.activity, ThreadDetailActivity.class);
		// The detail screen reads the thread id from this extra.
		i.putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", threadId);
		outer.outer.outer.outer.activity.startActivity(i);
		outer.outer.outer.outer.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		outer.outer.outer.outer.activity.finish();
	}

}
