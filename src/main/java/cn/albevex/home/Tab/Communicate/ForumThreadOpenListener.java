/*
 * Opens ThreadDetailActivity from the search screen when a result is tapped. It puts a value from
 * the tapped ForumThread under the thread-detail tid extra key.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;

import cn.albevex.home.Data.ForumThread;

class ForumThreadOpenListener implements ForumThreadClickListener {
	final SearchActivity activity;

	ForumThreadOpenListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onThreadClick(ForumThread thread) {
		Intent intent = new Intent(this.activity, ThreadDetailActivity.class);
		intent.putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", thread.getCreateTime());
		this.activity.startActivity(intent);
	}
}
