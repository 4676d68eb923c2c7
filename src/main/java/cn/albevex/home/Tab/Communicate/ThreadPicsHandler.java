package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.widget.Toast;

import cn.albevex.home.Data.ThreadPic;

import java.util.ArrayList;

/**
 * Opens the picture viewer once a thread's picture list arrives. On error it only shows a network
 * toast.
 */
class ThreadPicsHandler implements ThreadPicListCallback {
	final ThreadDetailActivity activity;

	ThreadPicsHandler(ThreadDetailActivity paramThreadDetailActivity) {
		this.activity = paramThreadDetailActivity;
	}

	@Override
	public void onError() {
		Toast.makeText(this.activity, "网络异常", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ArrayList<ThreadPic> paramArrayList, int paramInt) {
		// A count of 0 shows a "no pictures in this thread" toast and opens nothing.
		if (paramInt == 0) {
			Toast.makeText(this.activity, "本帖子没有图片", Toast.LENGTH_LONG).show();
			return;
		}
		Intent localIntent = new Intent(this.activity, CheckPicOnlyActivity.class);
		localIntent.putExtra("imgs", paramArrayList);
		String str = this.activity.postAdapter.thread.getTitle();
		localIntent.putExtra("thread_detail_title", str);
		localIntent.putExtra("thread_tid", this.activity.threadTid);
		String str2 = this.activity.postAdapter.thread.getLocation();
		localIntent.putExtra("thread_url", str2);
		this.activity.startActivity(localIntent);
		this.activity.overridePendingTransition(2130968585, 2130968586);
	}
}
