/*
 * Pull-to-refresh, load-more list of one style's items, titled with the "StyleName" extra. Refresh
 * and load-more each start a WaterFallListTask kept in loadTask, with a last argument of 1 for
 * refresh and 2 for more, and neither starts while the previous task is running. onRefresh resets
 * pageNumber to 1, and onLoadMore loads only while pageNumber is below totalPages. Receivers for
 * the add-collect and cancel-collect broadcasts are registered in onCreate and unregistered in
 * onDestroy. The first refresh is posted half a second after creation.
 */
package cn.albevex.home.Tab.Styles;

import android.content.IntentFilter;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.albevex.home.FragmentActivityController;
import cn.albevex.home.OnAddCollectReceiver;
import cn.albevex.home.OnCancelCollectReceiver;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.model.StyleDetail;

import com.example.android.bitmapfun.util.ImageCache;
import com.example.android.bitmapfun.util.ImageFetcher;
import com.melrerex.Util.DateUtil;
import com.melrerex.widget.TipPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

public class StyleWaterFallActivity extends FragmentActivityController implements IXListViewListener {
	WaterFallListTask loadTask;
	XListView listView = null;
	StyleAdapter adapter = null;
	/**
	 * Current page, starting at 1 and reset to 1 on every refresh.
	 */
	int pageNumber = 1;
	int pageSize = 12;
	int pageCount;
	/**
	 * Compared with pageNumber in onLoadMore; until it is assigned it stays 0, so a load-more
	 * request then shows no more data.
	 */
	int totalPages;
	
	private TextView titleView;
	private Button filterButton;
	private ImageButton backButton;
	List<StyleDetail> styles = new ArrayList<StyleDetail>();
	
	private ImageFetcher imageFetcher;
	private ImageCache imageCache;
	
	private void initViews(){
		listView = (XListView) findViewById(R.id.stylelist);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		
		titleView = (TextView) findViewById(R.id.styletitletext);
		titleView.setText(getIntent().getStringExtra("StyleName"));
		filterButton = (Button) findViewById(R.id.btn_styleto);
		backButton = (ImageButton) findViewById(R.id.btn_styletomain);
		backButton.setOnClickListener(new BackClickListener(this));
		filterButton.setOnClickListener(new MeTabOpenClickListener(this));
	}
	
	private TipPopup tipPopup;
	/**
	 * True from onPause until onResume; showTip shows nothing while it is set.
	 */
	private boolean paused = false;
	
	
	/**
	 * Shows a tip with the given string resource unless paused, keeps the popup in tipPopup and
	 * hands its dismissal to WaterFallTipDismissListener.
	 */
	final void showTip(int tipResId){
		View view = LayoutInflater.from(this).inflate(R.layout.optimized_popup_tip, null);
		TextView textView = (TextView) view.findViewById(R.id.tipContent);
		textView.setText(getResources().getString(tipResId));
		
		WaterFallTipDismissListener listener = new WaterFallTipDismissListener(this);
		if(!paused)
			tipPopup = new TipPopup("", findViewById(2131099954), view, true, Gravity.CENTER, 0, 0, listener, true);
	}
	
	final void updateRefreshTime(){
		// The current time is divided by 1000 to pass seconds rather than milliseconds to
		// formatTime.
		listView.setRefreshTime(DateUtil.formatTime(new Date().getTime() / 1000L, "yyyy-MM-dd HH:mm:ss"));
	}
	
	private OnAddCollectReceiver addCollectReceiver;
	private OnCancelCollectReceiver cancelCollectReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_water_stylefall);
		
		initViews();
		adapter = new StyleAdapter(this);
		
		imageCache = new ImageCache(this, "Style_pic");
		imageFetcher = new ImageFetcher(this, 240);
		imageFetcher.setImageCache(imageCache);
		imageFetcher.setImageFadeIn(false);
		imageFetcher.setLoadingImage(R.drawable.empty_photo);
		imageFetcher.setExitTasksEarly(false);
		
		listView.setAdapter(adapter);
		
		IntentFilter addCollectFilter = new IntentFilter();
		addCollectFilter.addAction("cn.albevex.home.add_collect");
		addCollectReceiver = new OnAddCollectReceiver(new AddCollectReceiverCallback(this));
		
		IntentFilter cancelCollectFilter = new IntentFilter();
		cancelCollectFilter.addAction("cn.albevex.home.cancel_collect");
		cancelCollectReceiver = new OnCancelCollectReceiver(new CancelCollectReceiverCallback(this));
		
		registerReceiver(addCollectReceiver, addCollectFilter);
		registerReceiver(cancelCollectReceiver, cancelCollectFilter);
		
		// Posts the first refresh to this thread's handler 500 ms after creation.
		new Handler().postDelayed(new RefreshRunnable(this), 500);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(addCollectReceiver);
		unregisterReceiver(cancelCollectReceiver);
	}

	@Override
	public void onLoadMore() {
		// While a task is still running, only the load-more indicator is stopped; no second task
		// starts.
		if(loadTask != null && loadTask.getStatus() == Status.RUNNING){
			listView.stopLoadMore();
		}else{
			// For example, pageNumber 2 with totalPages 3 loads more, while 3 of 3 marks the list
			// as having no more data.
			if(pageNumber < totalPages){
				loadTask = new WaterFallListTask(this, this, false, 2);
				loadTask.executeOn(Executors.newCachedThreadPool(), new Void[0]);
			}else{
				listView.noMoreData();
			}
		}
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}
	

	@Override
	public void onRefresh() {
		// While a task is running, only the refresh indicator is stopped.
		if(loadTask != null && loadTask.getStatus() == Status.RUNNING){
			listView.stopRefresh();
		}else{
			// Turns stack-from-bottom on if it was off and then off again, so the flag always ends
			// false before page 1 reloads.
			if(!listView.isStackFromBottom()){
				listView.setStackFromBottom(true);
			}
			listView.setStackFromBottom(false);
			pageNumber = 1;
			loadTask = new WaterFallListTask(this, this, false, 1);
			loadTask.executeOn(Executors.newCachedThreadPool(), new Void[0]);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}


	


}
