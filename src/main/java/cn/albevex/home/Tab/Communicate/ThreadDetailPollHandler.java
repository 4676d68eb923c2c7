/*
 * Redraws the thread's posts on each message the poll sends. It hands the adapter its own post
 * list again, invalidates the list's views and counts the redraw in pageCount.
 */
package cn.albevex.home.Tab.Communicate;

import android.os.Handler;
import android.os.Message;

class ThreadDetailPollHandler extends Handler {
	final ThreadDetailActivity activity;

	ThreadDetailPollHandler(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		this.activity.postAdapter.setPosts(this.activity.postAdapter.getPosts());
		this.activity.threadListView.invalidateViews();
		this.activity.pageCount++;
	}
}
