/*
 * Last callback when publishing with sync. On success it broadcasts a count change, confirms with
 * a toast, and opens the thread one second later. On error it only shows the message.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

class SyncDoneCallback implements GenericCallback{

	final SyncSuccessCallback outer;
	private final long threadId;
	
	SyncDoneCallback(SyncSuccessCallback syncSuccessCallback, long threadTid) {
		this.outer = syncSuccessCallback;
		this.threadId = threadTid;
	}

	@Override
	public void onSuccess() {
		outer.outer.outer.activity.sendBroadcast(new Intent("cn.albevex.home.count_change"));
		Toast.makeText(outer.outer.outer.activity, "同步完成!", Toast.LENGTH_SHORT).show();
		// new Handler() binds to the calling thread's looper, so this must run on a looper thread
		// such as the UI thread.
		new Handler().postDelayed(new OpenThreadAfterSyncRunnable(this, threadId), 1000);
	}

	@Override
	public void onError(String message) {
		// The thread is not opened after a failed sync.
		Toast.makeText(outer.outer.outer.activity, message, Toast.LENGTH_SHORT).show();
	}
	
}
