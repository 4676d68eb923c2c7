package cn.albevex.home.Tab.Communicate;

import android.content.Intent;

import cn.albevex.home.Data.ForumThread;

class ForumThreadOpenListener implements ForumThreadClickListener {
	final SearchActivity activity;

	ForumThreadOpenListener(SearchActivity paramSearchActivity) {
		this.activity = paramSearchActivity;
	}

	@Override
	public void onThreadClick(ForumThread paramForumThread) {
		Intent localIntent = new Intent(this.activity, ThreadDetailActivity.class);
		// The thread-tid extra is filled from getCreateTime().
		localIntent.putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", paramForumThread.getCreateTime());
		this.activity.startActivity(localIntent);
	}
}
