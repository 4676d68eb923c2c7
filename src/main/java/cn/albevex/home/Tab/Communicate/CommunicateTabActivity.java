package cn.albevex.home.Tab.Communicate;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.OnCityChangeReceiver;
import cn.albevex.home.R;

import com.melrerex.widget.OnRefreshListener;
import com.melrerex.widget.PullToRefreshListView;

/**
 * The forum tab: the current city's hot threads (paged) and its forums, one shown at a time,
 * each built on first show; a button to post a thread. A city change reloads what is built.
 */
public class CommunicateTabActivity extends ActivityController {
	PullToRefreshListView forumListView;
	PullToRefreshListView hotListView;
	/** The footer shown for a second when the hot threads have no more pages. */
	View loadingView;
	ForumListAdapter forumAdapter;
	ForumThreadAdapter listAdapter;
	View forumLayout;
	View listLayout;
	/** Set once the forums have loaded. */
	boolean loaded;
	/** The last load-more answer: the end-of-list text, or null. */
	String cityCode;
	private FrameLayout container;
	private Button hotButton;
	private Button forumButton;
	private OnCityChangeReceiver cityReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_communicate);
		container = (FrameLayout) findViewById(R.id.communicate_content);
		hotButton = (Button) findViewById(R.id.communicate_hot);
		hotButton.setOnClickListener(new HotThreadsTabClickListener(this));
		forumButton = (Button) findViewById(R.id.communicate_forums);
		forumButton.setOnClickListener(new CommunicateTabClickListener(this));
		findViewById(R.id.communicate_post).setOnClickListener(new CommunicateTabPostClickListener(this));
		TextView end = new TextView(this);
		end.setText(R.string.no_more);
		end.setPadding(0, 20, 0, 20);
		end.setGravity(android.view.Gravity.CENTER);
		loadingView = end;
		cityReceiver = new OnCityChangeReceiver(new CommunicateTabRefreshCallback(this));
		registerReceiver(cityReceiver, new IntentFilter("cn.albevex.home.city_change"));
		selectTab();
		showListView();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(cityReceiver);
		super.onDestroy();
	}

	/** Marks the hot-threads button as the chosen one. */
	void selectTab() {
		hotButton.setSelected(true);
		forumButton.setSelected(false);
	}

	/** Marks the forums button as the chosen one. */
	void deselectTab() {
		hotButton.setSelected(false);
		forumButton.setSelected(true);
	}

	/** Shows the hot threads; the first time, builds the list and loads it. */
	void showListView() {
		if (listLayout == null) {
			hotListView = new PullToRefreshListView(this, null);
			listAdapter = new ForumThreadAdapter(this);
			listAdapter.setClickListener(new CommunicateTabThreadClickCallback(this));
			hotListView.setAdapter(listAdapter);
			hotListView.setOnItemClickListener(listAdapter);
			hotListView.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh() {
					listAdapter.refresh(new Runnable() {
						@Override
						public void run() {
							hotListView.onRefreshComplete();
						}
					});
				}
			});
			hotListView.setOnLoadMoreListener(new CommunicateTabFooterCallback(this));
			listLayout = hotListView;
			container.addView(listLayout);
			hotListView.prepareForRefresh();
			listAdapter.refresh(new Runnable() {
				@Override
				public void run() {
					hotListView.onRefreshComplete();
				}
			});
		}
		listLayout.setVisibility(View.VISIBLE);
		if (forumLayout != null)
			forumLayout.setVisibility(View.GONE);
	}

	/** Shows the forums; until they have loaded once, each show asks for them. */
	void showForumView() {
		if (forumLayout == null) {
			forumListView = new PullToRefreshListView(this, null);
			forumAdapter = new ForumListAdapter(this);
			forumListView.setAdapter(forumAdapter);
			forumListView.setOnRefreshListener(new CommunicateTabPullRefreshListener(this));
			forumLayout = forumListView;
			container.addView(forumLayout);
		}
		if (!loaded) {
			forumListView.prepareForRefresh();
			forumAdapter.refreshForums(new CommunicateTabRefreshRunnable(this));
		}
		forumLayout.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.GONE);
	}
}
