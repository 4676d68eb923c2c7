/*
 * Shows the logged-in user's questions in a pull-to-refresh list, held in a map keyed by string
 * and optionally filled from the per-user question cache. onCreate builds the views, then queues
 * handler messages 2 and 1 in that order. loadQuestionsFromCache swaps in the cached map and posts
 * message 3, and refreshAdapter gives the adapter the current map.
 */
package cn.albevex.home.Tab.Me;

import android.content.Context;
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
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.MyQuestionsTask;

import com.melrerex.adapter.QuestionListAdapter;
import com.melrerex.widget.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class QuestionListActivity extends ActivityController implements View.OnClickListener{

	View loadingView;
	PullToRefreshListView listView;
	int page = 1;
	boolean firstLoad = true;
	boolean isLoading;
	boolean refreshing;
 /**
  * The adapter receives this map in initViews, so replacing the field later does not reach the
  * adapter until refreshAdapter runs.
  */
 Map<String, Question> questions = new HashMap<String, Question>();
	MyQuestionsTask questionRequest;
	private QuestionListAdapter adapter;
	QuestionCache questionCache = new QuestionCache(this);

	Handler handler = new QuestionListHandler(this);
	
	Callback requestCallback = new QuestionListCallback(this);
	
	/**
	 * 标题View
	 */
	private TextView titleView;
	
	/**
	 * 返回按钮
	 */
	 private  ImageButton backButton;
	
	 private void initViews(){
		 titleView= (TextView) findViewById(R.id.topbar_title);
		 titleView.setText(getResources().getString(R.string.activity_me_question));
		 backButton=(ImageButton)findViewById(R.id.back);
	 	 backButton.setOnClickListener(this);
	 	 LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 	 loadingView=inflater.inflate(R.layout.loading_layout, null, false);
	 	 listView= (PullToRefreshListView)findViewById(R.id.poster_list);
	 	 listView.setOnRefreshListener(new QuestionListRefreshListener(this));
	 	 listView.setOnLoadMoreListener(new QuestionListScrollListener(this));
		 adapter = new QuestionListAdapter(this, questions);
		listView.setAdapter(adapter);
	 } 
	
	 /**
	  * The cache maps a user id to a map of questions. On a hit the field is pointed at that
	  * user's map itself; on a miss nothing changes and no message is sent.
	  */
	 final void loadQuestionsFromCache(){
		questionCache.loadCache();
		Map<String, Map<String, Question>> caches = questionCache.getCache();
		String loginUserId = HomeApp.getInstance().getLoginUserId();
		if (caches.containsKey(loginUserId)) {
			this.questions = caches.get(loginUserId);
			handler.sendEmptyMessage(3);
		}
	}
	
	 /**
	  * setQuestions must come before notifyDataSetChanged so the redraw uses the current map.
	  */
	 final void refreshAdapter(){
		adapter.setQuestions(questions);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.back){
			finish();
		}
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_me_list);
		initViews();
		// initViews runs before both messages are queued, so the list and the adapter already
		// exist when they are sent.
		handler.sendEmptyMessage(2);
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}		
}
