/*
 * Handles the thread's picture list. With pictures, it opens CheckPicOnlyActivity and passes the
 * list, the thread title, the tid and the thread's location. With a total of 0 it only shows a
 * toast, and an error shows a network error toast.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.widget.Toast;

import cn.albevex.home.Data.ThreadPic;

import java.util.ArrayList;

class ThreadPicsHandler implements ThreadPicListCallback {
	final ThreadDetailActivity activity;

	ThreadPicsHandler(ThreadDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
		Toast.makeText(this.activity, "网络异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ArrayList<ThreadPic> pics, int total) {
		if (total == 0) {
			Toast.makeText(this.activity, "本帖子没有图片", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(this.activity, CheckPicOnlyActivity.class);
		intent.putExtra("imgs", pics);
		intent.putExtra("thread_detail_title", this.activity.postAdapter.thread.getTitle());
		intent.putExtra("thread_tid", this.activity.threadTid);
		intent.putExtra("thread_url", this.activity.postAdapter.thread.getLocation());
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(2130968585, 2130968586);
	}
}
