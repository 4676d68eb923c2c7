package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;

import com.melrerex.widget.PullToRefreshListView;
import com.melrerex.widget.TipPopup;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A forum thread: its posts page by page with a page strip, all posts or the author's only, its
 * pictures, collecting, sharing and replying. Opened with the thread's tid and, from collections
 * or a push, the site it belongs to.
 */
public class ThreadDetailActivity extends ActivityController {
	long threadTid;
	/** The site the thread was opened with, or null for the current city's. */
	String site;
	String defaultSite;
	/** "no" for every post, "yes" for the thread author's only. */
	String orderBy = "no";
	CheckBox favCheck;
	/** While false, changes of favCheck made by code send no request. */
	boolean autoRefresh = true;
	MamaHtmlRenderer postAdapter;
	PullToRefreshListView threadListView;
	ViewGroup topBar;
	View bottomBar;
	Timer refreshTimer = new Timer();
	/** The poll that the last refresh scheduled on refreshTimer. */
	TimerTask pollTask;
	Handler handler = new ThreadDetailPollHandler(this);
	/** How many times the poll has redrawn the posts. */
	int pageCount;
	String siteTag;
	private View loadingView;
	private Button allButton;
	private Button authorButton;
	private RefreshClickListener refreshListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_thread_detail);
		threadTid = getIntent().getLongExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID", 0L);
		site = getIntent().getStringExtra("cn.albevex.THREAD_SITE");
		defaultSite = HomeApp.getInstance().getCitySite();
		postAdapter = new MamaHtmlRenderer(this);
		postAdapter.forumId = getIntent().getIntExtra("cn.albevex.THREAD_DETAIL.THREAD_FID", 0);
		topBar = (ViewGroup) findViewById(R.id.detail_page_bar);
		bottomBar = findViewById(R.id.detail_bottom_bar);
		loadingView = findViewById(R.id.detail_loading);
		threadListView = (PullToRefreshListView) findViewById(R.id.detail_list);
		threadListView.setAdapter(postAdapter);
		threadListView.setOnRefreshListener(new ThreadRefreshListener(this));
		threadListView.setOnLoadMoreListener(new ThreadDetailLoadMoreListener(this));
		threadListView.setOnTouchListener(new HideKeyboardTouchListener(this));
		favCheck = (CheckBox) findViewById(R.id.detail_favorite);
		favCheck.setEnabled(false);
		favCheck.setOnCheckedChangeListener(new FavoriteCheckListener(this));
		refreshListener = new RefreshClickListener(this);
		allButton = (Button) findViewById(R.id.detail_all);
		allButton.setOnClickListener(refreshListener);
		authorButton = (Button) findViewById(R.id.detail_author_only);
		authorButton.setOnClickListener(new OnlyAuthorClickListener(this));
		findViewById(R.id.detail_pic_only).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ForumRequests.getThreadPics(ThreadDetailActivity.this, threadTid, site == null ? defaultSite : site,
						new ThreadPicsHandler(ThreadDetailActivity.this));
			}
		});
		findViewById(R.id.detail_close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.detail_share).setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.detail_title).setOnClickListener(new ToggleVisibilityClickListener(this));
		findViewById(R.id.detail_reply).setOnClickListener(new ReplyClickListener(this));
		findViewById(R.id.detail_retry).setOnClickListener(new ThreadDetailClickListener(this));
		refreshData();
	}

	@Override
	protected void onDestroy() {
		if (refreshTimer != null)
			refreshTimer.cancel();
		super.onDestroy();
	}

	/** A reply was sent: the page shown is loaded again and the list keeps its place. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK)
			postAdapter.loadPosts(postAdapter.currentPage, site == null ? defaultSite : site, threadTid, orderBy, 1,
					new RestoreSelectionRunnable(this, threadListView.getFirstVisiblePosition()));
	}

	/** Shows the loading view and loads the first page of every post. */
	void refreshData() {
		loadingView.setVisibility(View.VISIBLE);
		refreshListener.onClick(allButton);
	}

	void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	void selectReplyTab() {
		authorButton.setSelected(true);
		allButton.setSelected(false);
	}

	void deselectReplyTab() {
		authorButton.setSelected(false);
		allButton.setSelected(true);
	}

	/** Sends the uncollect request; wasChecked is the box state to restore if it fails. */
	void loadThread(boolean wasChecked) {
		ForumRequests.removeFavorite(this, threadTid, site == null ? defaultSite : site,
				new CancelFavoriteHandler(this, wasChecked));
	}

	/** Tells how collecting or uncollecting went, by the box's state after it. */
	void showFavPopup(boolean ok) {
		View view = LayoutInflater.from(this).inflate(R.layout.optimized_popup_one_tip, null);
		int text;
		if (ok)
			text = favCheck.isChecked() ? R.string.tip_collect_success : R.string.tip_collect_cancel;
		else
			text = favCheck.isChecked() ? R.string.forum_uncollect_fail : R.string.forum_collect_fail;
		((TextView) view.findViewById(R.id.tipContent)).setText(text);
		new TipPopup("", threadListView, view, true, Gravity.CENTER, 0, 0, new PopupDismissListener(this, ok), true);
	}
}
