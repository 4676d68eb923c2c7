/*
 * Keeps one forum's keyword search on a single screen. onCreate connects the keyword box, the back
 * and submit buttons, the history list and a pull-to-refresh result list to small listener
 * classes, then opens on the history view. doSearch stores the keyword in the search_history
 * preferences and asks the adapter for the first page. Pull-to-refresh calls doSearch again, and
 * load-more pages on through the adapter with the saved typeId and keyword. showHistory and
 * showResults set viewMode, which the keyword touch listener reads to decide whether a touch
 * returns to history.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;

import com.melrerex.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Searches the threads of one forum by keyword, page by page. Before a search, and when the box
 * is touched again, it lists the last keywords searched (kept in settings, newest first).
 */
public class SearchActivity extends ActivityController {
	/**
	 * Upper limit on stored keywords; doSearch cuts the list to this many after putting the newest
	 * first.
	 */
	private static final int HISTORY_SIZE = 10;
	EditText keywordInput;
	SearchResultAdapter searchAdapter;
	int typeId;
	String keyword;
	PullToRefreshListView resultListView;
	/** 1 while results are shown, 0 while the history is. */
	int viewMode;
	private LinearLayout historyList;
	private View historyView;
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		// Defaults to 0 when the intent has no search_typeid.
		typeId = getIntent().getIntExtra("search_typeid", 0);
		keywordInput = (EditText) findViewById(R.id.search_input);
		keywordInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		keywordInput.setOnTouchListener(new SearchKeywordTouchListener(this));
		findViewById(R.id.search_back).setOnClickListener(new SearchBackClickListener(this));
		findViewById(R.id.search_submit).setOnClickListener(new SearchSubmitClickListener(this));
		historyView = findViewById(R.id.search_history);
		historyList = (LinearLayout) findViewById(R.id.search_history_list);
		loadingView = findViewById(R.id.search_loading);
		resultListView = (PullToRefreshListView) findViewById(R.id.search_results);
		searchAdapter = new SearchResultAdapter(this);
		searchAdapter.setThreadClickListener(new ForumThreadOpenListener(this));
		resultListView.setAdapter(searchAdapter);
		resultListView.setOnItemClickListener(searchAdapter);
		resultListView.setOnRefreshListener(new SearchResultRefreshListener(this));
		resultListView.setOnLoadMoreListener(new SearchResultLoadMoreListener(this));
		// Opens on the history view, so viewMode stays 0 until showResults runs.
		showHistory();
	}

	/** Searches for the typed keyword from its first page, and remembers it. */
	void doSearch() {
		String text = keywordInput.getText().toString().trim();
		// An empty or blank entry does nothing, and keyword and the stored history stay as they
		// were.
		if (text.length() == 0)
			return;
		keyword = text;
		List<String> history = loadHistory();
		// Removing and then inserting at 0 moves a repeated keyword to the front without making a
		// duplicate, so [b, a, c] with a searched becomes [a, b, c].
		history.remove(text);
		history.add(0, text);
		if (history.size() > HISTORY_SIZE)
			history = history.subList(0, HISTORY_SIZE);
		// Keywords are joined with newlines, the same separator that loadHistory splits on.
		getSharedPreferences("search_history", MODE_PRIVATE).edit()
				.putString("keywords", TextUtils.join("\n", history)).commit();
		loadingView.setVisibility(View.VISIBLE);
		searchAdapter.reloadFirstPage(typeId, keyword, new SearchRetryRunnable(this));
	}

	/**
	 * An empty stored string gives an empty list, not one blank entry, because splitting "" would
	 * give a single empty element.
	 */
	private List<String> loadHistory() {
		SharedPreferences settings = getSharedPreferences("search_history", MODE_PRIVATE);
		String keywords = settings.getString("keywords", "");
		List<String> history = new ArrayList<String>();
		if (keywords.length() > 0)
			history.addAll(Arrays.asList(keywords.split("\n")));
		return history;
	}

	void showHistory() {
		viewMode = 0;
		historyList.removeAllViews();
		for (String word : loadHistory()) {
			TextView item = new TextView(this);
			item.setText(word);
			item.setPadding(24, 24, 24, 24);
			item.setOnClickListener(new SearchHistoryClickListener(this));
			historyList.addView(item);
		}
		historyView.setVisibility(View.VISIBLE);
		resultListView.setVisibility(View.GONE);
	}

	void showResults() {
		viewMode = 1;
		historyView.setVisibility(View.GONE);
		resultListView.setVisibility(View.VISIBLE);
	}

	void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}
}
