/*
 * Shows the logged-in user's posts in a pull-to-refresh list backed by a local cache, and can show
 * a short tip popup. onCreate queues handler message 1, builds the views, then queues message 2.
 * loadPostsFromCache swaps in the cached list and posts message 3, and refreshAdapter hands the
 * current list to the adapter. The paused flag is set in onPause and cleared in onResume, and it
 * stops showTip from opening a popup while the activity is not in front.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.Post;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.PostListTask;

import com.melrerex.adapter.PostAdapter;
import com.melrerex.widget.CommonPopup;
import com.melrerex.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostListActivity extends ActivityController implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	View loadingView;

	/**
	 * 标题View
	 */
	private TextView titleView;

	/**
	 * 返回按钮
	 */
	private ImageButton backButton;

	/**
	 * The content view serves as the anchor that the tip popup is positioned against.
	 */
	private View anchorView;

	PostListTask postRequest;
	PullToRefreshListView listView;
	int page = 1;
	boolean refreshing;
	boolean firstLoad = true;
	boolean isRefreshing = false;
	List<Post> posts = new ArrayList<Post>();
	private PostAdapter adapter;
	/**
	 * This is created with this activity as soon as the object is constructed, before onCreate
	 * runs.
	 */
	PostCache postCache = new PostCache(this);
	private CommonPopup tipPopup;
	/**
	 * The flag is true between onPause and onResume, and showTip checks it before creating a
	 * popup.
	 */
	private boolean paused = false;

	Handler handler = new PostListHandler(this);

	Callback requestCallback = new PostListCallback(this);

	private void initViews() {

		anchorView = findViewById(R.id.content);

		titleView = (TextView) findViewById(R.id.topbar_title);
		titleView.setText(getResources().getString(R.string.activity_me_postlist));
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingView = inflater.inflate(R.layout.loading_layout, null, false);
		listView = (PullToRefreshListView) findViewById(R.id.poster_list);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new PostListRefreshListener(this));
		listView.setOnLoadMoreListener(new PostListLoadMoreListener(this));

		adapter = new PostAdapter(this, posts);
		listView.setAdapter(adapter);
	}

	/**
	 * msgId is a string resource id. Any popup still showing is dismissed first, so at most one
	 * tip is on screen. While paused, the old popup is dismissed and no new one is created, so
	 * tipPopup keeps pointing at the dismissed one.
	 */
	final void showTip(int msgId) {
		View rootView = LayoutInflater.from(this).inflate(R.layout.m_topbar_common_popup, null);
		TextView textView = (TextView) rootView.findViewById(R.id.textview);
		textView.setText(getResources().getString(msgId));
		PostPopupDismissListener dismissListener = new PostPopupDismissListener(this);
		if (tipPopup != null && tipPopup.isShowing()) {
			tipPopup.dismiss();
		}
		if (paused == false) {
			tipPopup = new CommonPopup("", this.anchorView, rootView, true, Gravity.CENTER, 0, 0, dismissListener,
					true);
		}
	}

	/**
	 * The cache maps a user id to that user's post list. On a hit, posts is replaced with the
	 * cached list rather than filled, so the adapter keeps its old list until refreshAdapter calls
	 * setPosts. On a miss nothing changes and no message is sent.
	 */
	final void loadPostsFromCache() {
		postCache.loadPosts();
		Map<String, List<Post>> postCacheMaps = postCache.getPosts();
		String loginUserId = HomeApp.getInstance().getLoginUserId();
		if (postCacheMaps.containsKey(loginUserId)) {
			posts = postCacheMaps.get(loginUserId);
			handler.sendEmptyMessage(3);
		}
	}

	final void refreshAdapter() {
		adapter.setPosts(posts);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_list);

		handler.sendEmptyMessage(1);
		initViews();
		handler.sendEmptyMessage(2);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		Log.v("position", position + "");
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		// Dismissing here keeps the tip from staying on screen once the activity leaves the
		// foreground.
		if (tipPopup != null && tipPopup.isShowing()) {
			tipPopup.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}
}
