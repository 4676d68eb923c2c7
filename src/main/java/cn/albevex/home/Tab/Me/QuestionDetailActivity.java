/*
 * Shows a question and its answers in a pull-to-refresh list, starting from a cached copy of the
 * question when one exists. onCreate and onNewIntent read the "qid" extra and look the question up
 * in the per-user question cache. On a miss they fall back to an empty Question titled with the
 * qid, then send the handler message 1. refreshAdapter hands the current question to the adapter
 * and updates the answer-count label, so any change to question needs that call before it shows.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.Question;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.AnswerListTask;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.QuestionDetailTask;

import com.melrerex.adapter.QuestionDetailAdapter;
import com.melrerex.widget.PullToRefreshListView;

import java.util.Map;

public class QuestionDetailActivity extends ActivityController implements View.OnClickListener {

	PullToRefreshListView listView;
	int page = 1;
	/**
	 * This paging and refresh state is reset by onNewIntent and can be reached by the handler and
	 * listeners in this package.
	 */
	boolean refreshing, firstLoad = true;
	View loadingView;
	Question question;
	private QuestionDetailAdapter adapter;
	/**
	 * This is constructed with this activity when the object is created, before onCreate.
	 */
	QuestionCache questionCache = new QuestionCache(this);

	QuestionDetailTask questionRequest;
	AnswerListTask answerRequest;

	Handler handler = new QuestionDetailHandler(this);
	Callback requestCallback = new QuestionDetailCallback(this);
	Callback answerCallback = new AnswerListCallback(this);

	private TextView answerCountView;

	/**
	 * The value stays 0 when the intent has no "qid"; otherwise it holds the parsed qid.
	 */
	int questionId = 0;

	/**
	 * 返回按钮
	 */
	private ImageButton backButton;

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.poster_list);
		answerCountView = (TextView) findViewById(R.id.viewcount);
		backButton = (ImageButton) findViewById(R.id.question_detail_back);
		backButton.setOnClickListener(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingView = inflater.inflate(R.layout.loading_layout, null, false);

		listView.setOnRefreshListener(new AnswerListRefreshListener(this));
		listView.setOnLoadMoreListener(new AnswerListScrollListener(this));
		// The adapter gets the question object prepared in onCreate, so initViews must run after
		// that lookup.
		adapter = new QuestionDetailAdapter(this, question);
		listView.setAdapter(adapter);
		

	}

	/**
	 * The label is filled from getViewCount; a count of 5, for example, shows "5个回答".
	 */
	final void showAnswerCount() {
		answerCountView.setText(String.format("%d个回答", question.getViewCount()));
	}

	final void refreshAdapter() {
		adapter.setQuestion(question);
		adapter.notifyDataSetChanged();
		this.showAnswerCount();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.question_detail_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_question_detail);
		// The activity starts with an empty Question so the adapter and the label have an object
		// even when there is no qid extra.
		this.question = new Question();
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("qid")) {
			String qid = intent.getStringExtra("qid");
			// qid arrives as a string, and a non-numeric value makes Integer.parseInt throw
			// NumberFormatException. The string form stays the cache key.
			this.questionId=Integer.parseInt(qid);
			questionCache.loadCache();
			Map<String, Map<String, Question>> caches = questionCache.getCache();
			String loginUserId = HomeApp.getInstance().getLoginUserId();
			// The cache maps a user id to a map from qid string to Question, and both levels must
			// match for a hit.
			if (caches.get(loginUserId) != null && caches.get(loginUserId).containsKey(qid)) {
				this.question = caches.get(loginUserId).get(qid);
			} else {
				this.question.setTitle(qid);
			}
		}

		initViews();
		this.showAnswerCount();
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// On a cache miss this starts a new question object whose title is set to the qid. The
		// paging flags are reset and the list is put into refresh state before
		// message 1 is queued.
		if (intent != null && intent.hasExtra("qid")) {
			String qid = intent.getStringExtra("qid");
            this.questionId=Integer.parseInt(qid);
			questionCache.loadCache();
			Map<String, Map<String, Question>> caches = questionCache.getCache();
			String loginUserId = HomeApp.getInstance().getLoginUserId();
			if (caches.get(loginUserId) != null && caches.get(loginUserId).containsKey(qid)) {
				this.question = caches.get(loginUserId).get(qid);
			} else {
				// A new object is needed because the current question may be the cached instance,
				// which setTitle would otherwise alter.
				this.question = new Question();
				this.question.setTitle(qid);
			}
			// refreshAdapter runs before the refresh starts so the list and the label show the new
			// question at once.
			this.refreshAdapter();
            listView.prepareForRefresh();
            refreshing = true;
            firstLoad = true;
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
