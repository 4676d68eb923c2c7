/*
 * Builds one forum's thread screen: onCreate reads the Forum passed under "forum", titles the
 * screen with it, and binds a ThreadListAdapter for that forum's id to the pull-to-refresh list,
 * which handles refresh, load-more and item clicks. The first page is then requested right away.
 * The thread-added receiver lives from onCreate to onDestroy.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.OnThreadChangeReceiver;
import cn.albevex.home.R;
import cn.albevex.home.Data.Forum;

import com.melrerex.widget.PullToRefreshListView;

/**
 * The threads of one forum, page by page, under a row of sort, filter and search controls; a
 * button to post in this forum. A new thread posted anywhere reloads the first page.
 */
public class ForumThreadListActivity extends ActivityController {
	Forum forum;
	PullToRefreshListView threadListView;
	ThreadListAdapter threadAdapter;
	private OnThreadChangeReceiver threadReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forum_thread_list);
		// The intent must carry this extra; without it, forum is null and the next line throws.
		forum = getIntent().getParcelableExtra("forum");
		((TextView) findViewById(R.id.forum_title)).setText(forum.getForumName());
		findViewById(R.id.forum_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.forum_new_thread).setOnClickListener(new NewThreadClickListener(this));
		threadListView = (PullToRefreshListView) findViewById(R.id.forum_thread_list);
		threadAdapter = new ThreadListAdapter(this, forum.getForumId());
		threadAdapter.setOnThreadClickListener(new ThreadItemClickCallback(this));
		threadListView.setAdapter(threadAdapter);
		threadListView.setOnItemClickListener(threadAdapter);
		threadListView.setOnRefreshListener(new ThreadListRefreshListener(this));
		threadListView.setOnLoadMoreListener(new ThreadListLoadMoreListener(this));
		threadReceiver = new OnThreadChangeReceiver(new ForumListActionListener(this));
		registerReceiver(threadReceiver, new IntentFilter("cn.albevex.home.order_thread_add"));
		// Puts the list in its refreshing state before the first load, as a pull would.
		threadListView.prepareForRefresh();
		threadAdapter.refreshThreads(new ActivityRefreshRunnable(this));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; skipping it would leak the receiver with this
		// activity.
		unregisterReceiver(threadReceiver);
		super.onDestroy();
	}
}
