/*
 * Hosts two tabs of companies that share one content container, each a pull-to-refresh list built
 * lazily on first show. On create the views and three broadcast receivers are set up. A queued
 * message then restores both lists from the stored company cache and clicks tab one, which builds
 * its list and queues a request for its first page. CompaniesTabHandler turns queued codes into
 * CityCompanyListTask requests whose callbacks receive the results, reading the page counters,
 * first-load flags and refreshFlag kept here. The receivers are unregistered in onDestroy.
 */
package cn.albevex.home.Tab.Companies;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.Company;
import cn.albevex.home.OnAddCollectReceiver;
import cn.albevex.home.OnCancelCollectReceiver;
import cn.albevex.home.OnCityChangeReceiver;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.CityCompanyListTask;

import com.melrerex.adapter.CompanyAdapter;
import com.melrerex.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CompaniesTabActivity extends ActivityController implements OnClickListener{
    /**
     * Time of the last back press that showed the exit toast; 0 until the first press.
     */
    private long lastBackPressTime = 0;
    boolean tabOneLoaded;
    boolean tabTwoLoaded;
    private LinearLayout tabIndicator;
    RelativeLayout contentContainer;
    RelativeLayout tabOneView;
    RelativeLayout tabTwoView;
    private Button tabOneButton;
    private Button tabTwoButton;
    PullToRefreshListView tabOneList;
    
    PullToRefreshListView tabTwoList;
    CompanyAdapter tabOneAdapter;
    CompanyAdapter tabTwoAdapter;
    /**
     * The adapters are built around these same list objects, so restoreCache fills them in place
     * rather than replacing them.
     */
    List<Company> tabTwoCompanies = new ArrayList<Company>();
    List<Company> tabOneCompanies = new ArrayList<Company>();
    CompanyCache dataStore = new CompanyCache(this);
    
    View loadingView;
    View emptyView;
    private ProgressBar loadingProgress;
    private TextView loadingText;
    private LayoutInflater inflater;
    CityCompanyListTask currentTask;
    /**
     * Keyed first by tab number (tabOne or tabTwo), then by an integer key whose value is a
     * company; restoreCache reads it from dataStore.
     */
    Map<Integer, Map<Integer, Company>> companyCache = new HashMap<Integer, Map<Integer,Company>>();
    //记录当前打开的tab
    int currentTab = 1;
    /**
     * Tab numbers, used both as keys of companyCache and as the last argument to the list task.
     */
    int tabOne = 1;
    int tabTwo = 2;
    //为true时从第一页开始加载
    boolean tabOneFirstLoad = true;
    boolean tabTwoFirstLoad = true;
    //记录加载到第几页
    int tabOnePage = 1;
    int tabTwoPage = 1;
    /**
     * Passed into each new CityCompanyListTask by CompaniesTabHandler.
     */
    boolean refreshFlag = false;
    
    
    private OnCityChangeReceiver cityChangeReceiver;
    private OnAddCollectReceiver addCollectReceiver;
    private OnCancelCollectReceiver cancelCollectReceiver;
    
    /**
     * Created while the activity is constructed on the main thread, so its messages run there,
     * after onCreate returns.
     */
    Handler handler = new CompaniesTabHandler(this);
    /**
     * Message codes handled by CompaniesTabHandler; LOAD_MORE_CASE fetches the tab-two list.
     */
    final static int RESTORE_COMPANY_CACHE = 1;
    final static int LOAD_MORE_COMPANY = 2;
    final static int LOAD_MORE_CASE = 3;
    /**
     * Tab one's results go to CompaniesRequestCallback, tab two's to CasesRequestCallback.
     */
    Callback tabOneCallback = new CompaniesRequestCallback(this);
    Callback tabTwoCallback = new CasesRequestCallback(this);
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.companies_tab_activity);
        initViews();
        // Queued rather than called directly, so restoreCache runs after initViews has found
        // tabOneButton, which it clicks.
        handler.sendEmptyMessage(RESTORE_COMPANY_CACHE);
    }

    private void initViews() {
    	inflater = LayoutInflater.from(getApplicationContext());
    	emptyView = inflater.inflate(R.layout.empty_view, null);
    	
    	
    	tabTwoButton = (Button) findViewById(R.id.tabTwoButton);
    	tabOneButton = (Button) findViewById(R.id.tabOneButton);;
    	tabTwoButton.setOnClickListener(this);
    	tabOneButton.setOnClickListener(this);
    	tabIndicator = (LinearLayout) findViewById(R.id.indicatorButtonLayout);
    	// A selected indicator means tab two is shown; currentTab starts as tabOne.
    	if(currentTab == tabOne) tabIndicator.setSelected(false);
    	else if(currentTab == tabTwo) tabIndicator.setSelected(true);
    	contentContainer = (RelativeLayout) findViewById(R.id.contentContainer);
    	
    	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    	loadingView = inflater.inflate(R.layout.loading_view, null);
    	loadingProgress = (ProgressBar) loadingView.findViewById(R.id.loadingProgress);
    	loadingText = (TextView) loadingView.findViewById(R.id.loadingText);
    	
    	
    	IntentFilter cityFilter = new IntentFilter();
    	cityFilter.addAction("cn.albevex.home.city_change");
    	// A city change is handed to ReloadTrigger, and add and cancel broadcasts go to the two
    	// collect listeners below.
    	cityChangeReceiver = new OnCityChangeReceiver(new ReloadTrigger(this));
    	
    	IntentFilter addCollectFilter = new IntentFilter();
    	addCollectFilter.addAction("cn.albevex.home.add_collect");
    	addCollectReceiver = new OnAddCollectReceiver(new CollectCompanyIntentListener(this));
    	
    	IntentFilter cancelCollectFilter = new IntentFilter();
    	cancelCollectFilter.addAction("cn.albevex.home.cancel_collect");
    	cancelCollectReceiver = new OnCancelCollectReceiver(new CollectResetIntentListener(this));
    	
    	// Each of these registrations is undone in onDestroy.
    	registerReceiver(cityChangeReceiver, cityFilter);
    	registerReceiver(addCollectReceiver, addCollectFilter);
    	registerReceiver(cancelCollectReceiver, cancelCollectFilter);
    }

	/**
	 * Any currentTab other than 1 or 2 shows nothing.
	 */
	private void showCurrentTab() {
		if(currentTab == tabOne) showTabOne();
    	else if(currentTab == tabTwo) showTabTwo();
	}

	/**
	 * The first call builds the list around tabOneCompanies itself, not a copy. It sets
	 * tabOneFirstLoad so the handler asks for page 1.
	 */
	private void showTabOne() {
		// Built only once; later calls just swap the view back in, so the first-page request goes
		// out only on the first show.
		if(tabOneView == null){
			tabOneView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.pull_refresh_list_layout, null);
			tabOneList = (PullToRefreshListView) tabOneView.findViewById(R.id.pullToRefreshListView);
			tabOneAdapter = new CompanyAdapter(this, tabOneCompanies);
			tabOneList.setAdapter(tabOneAdapter);
			tabOneList.setOnRefreshListener(new CompaniesRefreshListener(this));
			tabOneList.setOnLoadMoreListener(new CasesLoadMoreListener(this));
			tabOneLoaded = true;
			tabOneFirstLoad = true;
			handler.sendEmptyMessage(LOAD_MORE_COMPANY);
		}
		// -1 is MATCH_PARENT for both width and height.
		contentContainer.removeAllViews();
		contentContainer.addView(tabOneView, -1, -1);
	}

	private void showTabTwo() {
		// Same lazy build as tab one, queuing LOAD_MORE_CASE for tab two's first page.
		if(tabTwoView == null){
			tabTwoView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.pull_refresh_list_layout, null);
			tabTwoList = (PullToRefreshListView) tabTwoView.findViewById(R.id.pullToRefreshListView);
			tabTwoAdapter = new CompanyAdapter(this, tabTwoCompanies);
			tabTwoList.setAdapter(tabTwoAdapter);
			tabTwoList.setOnRefreshListener(new CasesRefreshListener(this));
			tabTwoList.setOnLoadMoreListener(new CompaniesLoadMoreListener(this));
			tabTwoLoaded = true;
			tabTwoFirstLoad = true;
			handler.sendEmptyMessage(LOAD_MORE_CASE);
		}
		contentContainer.removeAllViews();
		contentContainer.addView(tabTwoView, -1, -1);
	}
	
	/**
	 * Replaces each tab's list contents with the values of its inner cache map, in that map's key
	 * iteration order. A tab with no entry keeps its list, and an empty cache skips both. It then
	 * clicks tabOneButton, which through onClick shows tab one with the cached companies while
	 * page 1 is requested.
	 */
	final void restoreCache(){
		dataStore.loadCompanies();
		companyCache = dataStore.getCompanies();
		if(companyCache.size() > 0){
			if(companyCache.containsKey(tabOne)){
				Map<Integer, Company> tabOneCache = companyCache.get(tabOne);
            	Iterator<Integer> keySet = tabOneCache.keySet().iterator();
            	tabOneCompanies.clear();
            	while(keySet.hasNext()){
            		tabOneCompanies.add(tabOneCache.get(keySet.next()));
            	}
			}
			
			if(companyCache.containsKey(tabTwo)){
				Map<Integer, Company> tabTwoCache = companyCache.get(tabTwo);
				Iterator<Integer> keySet = tabTwoCache.keySet().iterator();
            	tabTwoCompanies.clear();
            	while(keySet.hasNext()){
            		tabTwoCompanies.add(tabTwoCache.get(keySet.next()));
            	}
			}
		}
		//加载tabOne
		tabOneButton.performClick();
	}

	/**
	 * Needs showTabOne to have built tabOneAdapter; called earlier, it throws
	 * NullPointerException.
	 */
	final void refreshTabOne(){
        tabOneAdapter.setCompanies(tabOneCompanies);
        tabOneAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Same precondition, with showTabTwo.
	 */
	final void refreshTabTwo(){
        tabTwoAdapter.setCompanies(tabTwoCompanies);
        tabTwoAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the three receivers registered in initViews.
		unregisterReceiver(addCollectReceiver);
		unregisterReceiver(cancelCollectReceiver);
		unregisterReceiver(cityChangeReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back within 2000 ms of the last toast exits. For example, with a toast at 10000, a press
	    // at 11500 finishes, while a press at 12500 toasts again and resets the time. The first
	    // press always toasts, since the stored time starts at 0, and back is always consumed.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { 
		if(System.currentTimeMillis()-lastBackPressTime>2000){
		    Toast.makeText(getApplicationContext(),"再按一次退出"+getString(R.string.header_home), Toast.LENGTH_SHORT).show(); 
		    lastBackPressTime=System.currentTimeMillis();
		}else{ 
		    finish();
		} 
		return true;
	    }else{
		return super.onKeyDown(keyCode, event);
	    }
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.tabTwoButton:
			// currentTab is set here, before showCurrentTab reads it.
			currentTab = tabTwo;
			tabIndicator.setSelected(true);
			break;
		case R.id.tabOneButton:
			currentTab = tabOne;
			tabIndicator.setSelected(false);
			break;
		}
		showCurrentTab();
	}

}
