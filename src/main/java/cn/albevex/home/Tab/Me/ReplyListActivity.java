/*
 * Shows a pull-to-refresh list of replies drawn from ReplyListCache, with a toolbar built in code.
 * The constructor creates the cache and a ReplyListHandler. onCreate posts message 2 and onStart
 * posts message 1 to that handler. appendPage copies cached replies into the list that backs the
 * PhotoListAdapter and then posts message 3. refreshAdapter hands that list to the adapter and
 * redraws it.
 */
package cn.albevex.home.Tab.Me;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;
import cn.albevex.home.Data.Extras;

import com.melrerex.ToolBar.ToolBar;
import com.melrerex.Util.DensityUtils;
import com.melrerex.adapter.PhotoListAdapter;
import com.melrerex.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ReplyListActivity extends ActivityController implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Button backButton;
	PullToRefreshListView listView;
	boolean isRefreshing;
	boolean loading;
	private PhotoListAdapter adapter;

	/**
	 * Number of 20-item pages appendPage may copy; the shown code leaves it at 1.
	 */
	int currentPage = 1;

	/**
	 * Backing list shared with the adapter; appendPage appends into it.
	 */
	List<Extras> replies = new ArrayList<Extras>();
	ReplyListCache replyDataSource;
	Handler messageHandler;

	public ReplyListActivity() {
		isRefreshing = false;
		replyDataSource = new ReplyListCache(this);
		messageHandler = new ReplyListHandler(this);
	}

	private void initViews() {

		ToolBar toolbar = (ToolBar) findViewById(R.id.toolbar);
		TextView centerView = new TextView(this);
		centerView.setText(getString(R.string.toolbar_reply));
		centerView.setTextColor(Color.WHITE);
		toolbar.setCenterView(centerView);

		backButton = new Button(this);
		backButton.setText("back");
		// Given this id so onClick's switch recognises a button that has no id from a layout.
		backButton.setId(R.id.icon_login_back);

		// The height is converted from 35 dp to pixels for the current screen density.
		backButton.setHeight(DensityUtils.dpToPx(35, this));
		backButton.setOnClickListener(this);

		toolbar.setLeftView(backButton);

		listView = (PullToRefreshListView) findViewById(R.id.reply_list_listview);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new ReplyListRefreshListener(this));
		listView.setOnLoadMoreListener(new ReplyListScrollListener(this));
		adapter = new PhotoListAdapter(this, replies);
		listView.setAdapter(adapter);

	}

	final void appendPage() {
		replyDataSource.loadReplies();
		List<Extras> replies = replyDataSource.getReplies();

		// With an empty cache nothing is added and no message 3 is posted.
		if (replies.size() <= 0)
			return;

		// 每页20条，最多取到当前页
		int len = (replies.size() > currentPage * 20 ? currentPage * 20 : replies.size());

		// Example: currentPage 2 with 55 cached replies gives len = min(40, 55) = 40; with 12
		// cached replies, all 12 are copied.
		for (int i = 0; i < len; i++) {
			this.replies.add(replies.get(i));
		}

		messageHandler.sendEmptyMessage(3);
	}

	final void refreshAdapter() {
		// Passes the same list the adapter was built with, then asks the list view to redraw.
		adapter.setItems(replies);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_login_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reply_list);
		// loading is raised before message 2 is queued and before the views exist.
		loading = true;
		messageHandler.sendEmptyMessage(2);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.v("position", String.valueOf(position));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Message 1 is posted each time the screen becomes visible again, not only on first
		// creation.
		messageHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
}
