/*
 * Applies one search page response to SearchResultAdapter. It clears the adapter's loading flag
 * before running the caller's callback in both outcomes, so the callback can start another load.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;
import android.widget.Toast;

import cn.albevex.home.Data.ForumThread;

import java.util.ArrayList;

class SearchResultLoadHandler implements SearchCallback {
	final SearchResultAdapter adapter;
	private final Runnable callback;

	SearchResultLoadHandler(SearchResultAdapter adapter,
			Runnable callback) {
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	public void onError(int error) {
		this.adapter.loading = false;
		if (this.callback != null)
			this.callback.run();
		// Error 1 hides the loading view and tells the user nothing matched; any other code is
		// shown as a network error.
		if (error == 1) {
			((SearchActivity) this.adapter.context).hideLoading();
			Toast.makeText(this.adapter.context, "找不到你要的搜索内容呢，换一个关键词试试。", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.adapter.context, "网络异常", Toast.LENGTH_SHORT).show();
			Log.i("获取搜索列表", "失败");
		}
	}

	@Override
	public void onSuccess(ArrayList<ForumThread> threads,
			int total) {
		((SearchActivity) this.adapter.context).hideLoading();
		((SearchActivity) this.adapter.context).showResults();
		// 20 results per page
		this.adapter.pageCount = total % 20 == 0 ? total / 20 : total / 20 + 1;
		// The pageCount above is total / 20 rounded up: 45 gives 3, 40 gives 2 and 0 gives 0.
		Log.i("PAGE_MAX", String.valueOf(this.adapter.pageCount));
		// Page 1 replaces the list; later pages append to it.
		if (this.adapter.pageIndex == 1)
			this.adapter.threads.clear();
		this.adapter.threads.addAll(threads);
		Log.i(">>>搜索到的帖子数>>>", "" + this.adapter.threads.size());
		this.adapter.notifyDataSetChanged();
		this.adapter.pageIndex++;
		// Keeps pageIndex at most pageCount + 1, which loadPage treats as past the end. With a
		// total of 0 it becomes 1, and no further request is sent.
		if (this.adapter.pageIndex > this.adapter.pageCount) {
			this.adapter.pageIndex = this.adapter.pageCount + 1;
		}
		this.adapter.loading = false;
		if (this.callback != null)
			this.callback.run();
	}
}
