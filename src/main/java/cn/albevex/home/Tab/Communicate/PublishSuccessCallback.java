/*
 * Second step of publishing, run after the user sync. It creates the thread from the chosen forum
 * and the trimmed field texts. The result goes to SyncSuccessCallback.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.Toast;

class PublishSuccessCallback implements ThreadResultCallback{

	final PublishClickListener outer;
	
	PublishSuccessCallback(PublishClickListener publishClickListener) {
		this.outer = publishClickListener;
	}

	@Override
	public void onSuccess(long threadTid) {
		// The threadTid passed in is not used; inputEdit text is sent before titleEdit text.
		ForumRequests.newThread(outer.activity, outer.activity.selectedForum.getForumId(), 
				outer.activity.inputEdit.getText().toString().trim(), 
				outer.activity.titleEdit.getText().toString().trim(), new SyncSuccessCallback(this));
	}

	@Override
	public void onError(String message) {
		// Failure stops the chain here with only a toast.
		Toast.makeText(outer.activity, message, Toast.LENGTH_SHORT).show();
	}
}
