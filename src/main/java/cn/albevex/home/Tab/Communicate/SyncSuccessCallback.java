/*
 * Handles the created thread. It broadcasts the addition and shows a toast. Then it either opens
 * the thread after one second or, when keyboardPending is set, first calls syncAsk with the
 * trimmed fields.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

class SyncSuccessCallback implements ThreadResultCallback{

	final PublishSuccessCallback outer;
	
	SyncSuccessCallback(PublishSuccessCallback publishSuccessCallback) {
		this.outer = publishSuccessCallback;
	}

	@Override
	public void onSuccess(final long threadTid) {
		outer.outer.activity.sendBroadcast(new Intent("cn.albevex.home.order_thread_add"));
		Toast.makeText(outer.outer.activity, "发送成功!", Toast.LENGTH_SHORT).show();
		// keyboardPending comes from the sync checkbox via SyncCheckedListener.
		if (!outer.outer.activity.keyboardPending){
			new Handler().postDelayed(new OpenThreadRunnable(this, threadTid), 1000);
		} else {
			// Opening the thread is left to SyncDoneCallback, which keeps threadTid.
			ForumRequests.syncAsk(outer.outer.activity, outer.outer.activity.inputEdit.getText().toString().trim(), 
					outer.outer.activity.titleEdit.getText().toString().trim(), new SyncDoneCallback(this, threadTid));
		}
		
	}

	@Override
	public void onError(String message) {
		Toast.makeText(outer.outer.activity, message, Toast.LENGTH_SHORT).show();
	}

}
