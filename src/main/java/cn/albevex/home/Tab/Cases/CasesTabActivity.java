package cn.albevex.home.Tab.Cases;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.albevex.home.FragmentActivityController;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Intro.Style;
import cn.albevex.home.Intro.Type;
import cn.albevex.home.OnAddCollectReceiver;
import cn.albevex.home.OnCancelCollectReceiver;
import cn.albevex.home.OnCityChangeReceiver;
import cn.albevex.home.OnLoginReceiver;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.Tab.Cases.adapters.CaseAdapter;
import cn.albevex.home.Tab.Communicate.ThreadDetailActivity;
import cn.albevex.home.Tab.Me.PromotionActivity;
import cn.albevex.home.Tab.Me.QuestionDetailActivity;
import cn.albevex.home.Tab.Styles.model.Category;
import cn.albevex.home.Tab.cache.CaseListCache;
import cn.albevex.home.Tab.cache.CategoryListCache;
import cn.albevex.home.Tab.cache.CityListCache;
import cn.albevex.home.callback.ActivityResultCallback;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melrerex.Util.CityHelper;
import com.melrerex.Util.DateUtil;
import com.melrerex.Util.DensityUtils;
import com.melrerex.widget.TipPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import me.maxwin.view.MyXListView;
import me.maxwin.view.MyXListView.IXListViewListener;

/**
 * Case list tab with four filter tabs, paged loading, a city chosen by location or by broadcast,
 * and a first-launch overlay.
 */
public class CasesTabActivity extends FragmentActivityController 
							  implements ActivityResultCallback, IXListViewListener{
	
	/**
	 * Static, so the selected filter ids are shared by every instance of this activity.
	 */
	static Category houseTypeCategory = new Category();
	static Category styleCategory = new Category();
	static Category spaceCategory = new Category();
	static Category budgetCategory = new Category();
	
    private RelativeLayout rootLayout;	// Root layout of the activity
	
	private RelativeLayout overlayLayout;	/* Overlay when first launch */
	private ImageView overlayImage;
	PopupWindow filterPopup;
	PopupWindow overlayPopup;
	private GridView filterGrid;
	
	
	// Location 
	private LocationClient locationClient;
	private boolean locating;
	private OnCityChangeReceiver cityChangeReceiver;	// Receiver for city change
	private OnLoginReceiver loginReceiver;		// Receiver for login event
	private OnAddCollectReceiver addCollectReceiver;	// Receiver for add collect result
	private OnCancelCollectReceiver cancelCollectReceiver;	// Receiver for cancel collect result
	
	LinearLayout typeLayout;	// Type filter tab layout
	LinearLayout styleLayout;	// Style filter tab layout
	LinearLayout spaceLayout;	// Space filter tab layout
	LinearLayout budgetLayout;	// Budget filter tab layout
	
	Button cityButton;
	TextView typeText;	// The text view for type filter tab
	TextView styleText;	// The text view for style filter tab
	TextView spaceText;	// The text view for space filter tab
	TextView budgetText;	// The text view for budget filter tab
	
	MyXListView listView;	// Listview to show the cases
	private long lastBackPressTime = 0;	// Time when back button is pressed, used to hold the activity one more time
	
	int typeIndex = 0;
	int styleIndex = 0;
	int spaceIndex = 0;
	int budgetIndex = 0;
	
	int totalCount;
	int pageSize = 10;
	int currentPage = 1;
	int pageCount;
	
	ArrayList<Case> cases = new ArrayList<Case>();
	
	int refreshMode = 1;
	int loadMoreMode = 2;
	int spaceFilterKind = 3;
	int styleFilterKind = 4;
	int typeFilterKind = 5;
	int budgetFilterKind = 6;
	
	private List<Category> categories = new ArrayList<Category>();
	
	List<Category> typeList = new ArrayList<Category>();	// The type filter list
	List<Category> styleList = new ArrayList<Category>();	// The style filter list
	List<Category> spaceList = new ArrayList<Category>();	// The space filter list
	List<Category> budgetList = new ArrayList<Category>();	// The budget filter list
	
	CaseListCache caseCache = new CaseListCache(this);		// For offline case story list
	private CityListCache cityCache = new CityListCache(this);		// Cache the city list for reading
	private CategoryListCache categoryCache = new CategoryListCache(this);
	
	private Vibrator vibrator =null;
	public CityLocationListener locationListener = new CityLocationListener(this);
	private List<City> cities = new ArrayList<City>();
	/**
	 * Set in onPause and cleared in onResume; showEmptyHint shows nothing while it is true.
	 */
	private boolean paused = false;		// Records if the activity is paused

	
	CaseAdapter caseAdapter = null;
	
	void showEmptyHint(int resId){
        View layout = LayoutInflater.from(this).inflate(R.layout.view_text, null);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(getResources().getString(resId));
        EmptyDismissListener dismissListener = new EmptyDismissListener(this);
        if(!paused)
        	new TipPopup("", findViewById(R.id.layout_root), layout, true, Gravity.CENTER, 0, 0, dismissListener, true);
    
	}
	
	/**
	 * Creates the Filter Popup, dismissing the one already showing
	 * @param adapter
	 * The adapter for the filter grid
	 * @param filterKind
	 * The filter kind
	 */

	final void showFilterPopup(BaseAdapter adapter, int filterKind){
		
		// Dismiss the showing popup first, so only one filter popup exists at a time.
		if(filterPopup != null && filterPopup.isShowing()){
			filterPopup.dismiss();
		}
		createFilterPopup(adapter, filterKind);
	}
	

	
	private void createFilterPopup(BaseAdapter adapter, int filterKind){

		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout selectionLayout;	
		if(filterKind == spaceFilterKind || filterKind == budgetFilterKind){
			selectionLayout = (LinearLayout) inflater.inflate(R.layout.activity_case_city_selection_two, null);
			filterGrid = (GridView) selectionLayout.findViewById(R.id.selection_two_grid_view);
			filterGrid.setAdapter(adapter);
			
			filterGrid.requestFocus();
			filterPopup = new PopupWindow(selectionLayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// PopupWindow needs a background for outside touches to dismiss it, so a transparent
			// one is set.
			filterPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			filterPopup.setFocusable(true);
			filterPopup.setOutsideTouchable(true);
		}else if(filterKind == styleFilterKind || filterKind == typeFilterKind){
			selectionLayout = (LinearLayout) inflater.inflate(R.layout.activity_case_city_selection_three, null);
			filterGrid = (GridView) selectionLayout.findViewById(R.id.selection_three_grid_view);
			filterGrid.setAdapter(adapter);

			filterPopup = new PopupWindow(selectionLayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			filterPopup.setFocusable(true);
			filterPopup.setOutsideTouchable(true);
		}
		
		// Every dismissal goes through this listener, including the one in showFilterPopup.
		filterPopup.setOnDismissListener(new RefreshOnDismissListener(this));
	}
	
	/**
	 * 
	 * @param cityname 城市
	 */
	private void selectCityByName(String cityname){
		//查找城市的siteId和cityId
		if(cities== null || cities.size() == 0){
			
			// With no city list, the site info for id 0 supplies site, id and name. The loop below
			// then does nothing.
			HashMap<String, String> siteMap = CityHelper.getSiteInfo(0, this);
			HomeApp.getInstance().setCitySite(siteMap.get("site"));
			HomeApp.getInstance().setCityId(Integer.parseInt(siteMap.get("cityid")));
			HomeApp.getInstance().setCityName(siteMap.get("cityname"));
		}
		//在cities中查找城市cityname
		for(int i=0;i<cities.size();i++){
			// Substring match either way ("深圳市" finds 深圳) and the first match wins. If no city
			// matches, the values already in HomeApp stay as they are.
			if(cities.get(i).getName().contains(cityname) || cityname.contains(cities.get(i).getName())){
				
				HomeApp.getInstance().setCityId(cities.get(i).getId());
				HomeApp.getInstance().setCityName(cities.get(i).getName());
				HashMap<String, String> site = CityHelper.getSiteInfo(cities.get(i).getId(), this);
				HomeApp.getInstance().setCitySite(site.get("site"));
				break;
			}
		}
				
	    
	}
	
	
	final void resetFilterTabs(){
		spaceLayout.setSelected(false);
		typeLayout.setSelected(false);
		styleLayout.setSelected(false);
		budgetLayout.setSelected(false);
		
		budgetLayout.setBackgroundResource(R.drawable.bar_select_bg);
		styleLayout.setBackgroundResource(R.drawable.bar_select_bg);
		typeLayout.setBackgroundResource(R.drawable.bar_select_bg);
		spaceLayout.setBackgroundResource(R.drawable.bar_select_bg);
	}
	
	/**
	 * Updates last refresh time after case list been loaded
	 */
	 final void updateRefreshTime(){
		Date currentTime = new Date();
		 //将时间转化为字符串
	    long time = currentTime.getTime()/1000;
		String formatedTime = DateUtil.formatTime(time, "yyyy-MM-dd HH:mm:ss");
		listView.setRefreshTime(formatedTime);
	}
	
	/**
	 * Must run after loadCategories. Index 0 of every filter list is the "all" entry, so the
	 * get(0) calls below always succeed.
	 */
	private void restoreFilterFromIntent(){
		// Sets the style filter and the house type filter from the intent extras
		
		Style homeStyleChoice = new Style();
		Type houseTypeChoice = new Type();
		
		Intent intent = getIntent();
		if(intent.getExtras() != null){
			Bundle extraBundle = intent.getExtras();
			// Extras from a push skip filter restore. Extras without these keys leave the type and
			// style texts as the layout set them.
			if(!extraBundle.isEmpty() && !extraBundle.containsKey("push_type")){
				
				// Style filter
				if(extraBundle.getSerializable("style_choice") != null){
					homeStyleChoice = (Style) extraBundle.getSerializable("style_choice");
					styleCategory.setId(homeStyleChoice.getId());
					if(!homeStyleChoice.getName().equals("")){
						styleText.setText(homeStyleChoice.getName());
					}
					
					for(int i = 0; i < styleList.size(); i++){
						// If no id matches, the index keeps its earlier value, normally 0 ("all").
						if(styleList.get(i).getId() == homeStyleChoice.getId()){
							styleIndex = i;
							break;
						}
					}
				}

				// House type filter
				if(extraBundle.getSerializable("type") != null){
					houseTypeChoice = (Type) extraBundle.getSerializable("type");
					houseTypeCategory.setId(houseTypeChoice.getId());
					if(!houseTypeChoice.getName().equals("")){
						typeText.setText(houseTypeChoice.getName());
					}
					
					for(int i = 0; i < typeList.size(); i++){
						if(typeList.get(i).getId() == houseTypeChoice.getId()){
							typeIndex = i;
							break;
						}
					}
				}
				
			}
		}else{
			typeText.setText(typeList.get(0).getName());
			styleText.setText(styleList.get(0).getName());
		}
		
		budgetText.setText(budgetList.get(0).getName());
		spaceText.setText(spaceList.get(0).getName());	
	}
	
    /**
     * Loading data from cache 
     */
    private void loadCategories(){
    	//离线城市列表文件名
    	cityCache.setFileName("city_list");
    	caseCache.load();
    	cases.addAll(caseCache.getCases());

    	//加载城市信息
		cityCache.load();
		cities.addAll(cityCache.getCities());
		// Local cache for categories
		categoryCache.load();
		// May be null. Every use below checks for that.
		categories = categoryCache.getCategories();
		
		// Style list
		buildStyleList();
   	
		// Type filter list
		if(categories!= null && categories.size() > 0){
			// The code relies on fixed category positions: 0 is house type, 1 style, 2 space, 5
			// budget. A position beyond the list size leaves only the "all" entry.
			typeList.addAll(categories.get(0).getChildren());
		}
		// Inserted after the children, so position 0 is always the id-0 "all" entry.
		typeList.add(0, new Category(0, "全部户型", new ArrayList<Category>()));
		// Space filter list
		if(categories!= null && categories.size() > 2){
			spaceList.addAll(categories.get(2).getChildren());
		}
		spaceList.add(0, new Category(0, "全部空间", new ArrayList<Category>()));
		
		// Budget list
		if(categories!= null && categories.size() > 5){
			budgetList.addAll(categories.get(5).getChildren());		
		}
		budgetList.add(0, new Category(0, "全部预算", new ArrayList<Category>()));
    }
    
	/**
	 * 设置定位参数
	 */
	private void setLocationOptions() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//打开gps设备
		option.setCoorType("bd09ll");//返回国测局经纬度坐标系 ：gcj02 返回百度墨卡托坐标系 ：bd09 返回百度经纬度坐标系 ：bd09ll
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(true);
		option.setAddrType("all");//返回的定位结果包含地址信息
		option.setPriority(1);
		option.setPoiNumber(10);
		option.disableCache(true);	//禁止缓存定位数据
		locationClient.setLocOption(option);
	}
	
	/**
	 * 开启/关闭位置定位服务
	 */
	final void toggleLocation(){
		//判断是否开启location 
		if(!locating){
			setLocationOptions();
			locationClient.start();
			// Asks for a fix right away after starting.
			locationClient.requestLocation();
			locating  =true;
		}else{
			locationClient.stop();
			locating  = false;
		}
	}
	
	/**
	 * 定位到城市的操作
	 * @param cityname 定位到城市 
	 */
	public void setCityName(String cityname){
		try {
			if(cityButton!=null){
				// A null or literal "null" city falls back to the default name. The fallback is
				// used both on the button and for the site lookup.
				if(cityname == null || cityname.equals("null")){
					cityname = "广州";
				}
				cityButton.setText(cityname);
			}
			
			//根据城市名称设置siteId和城市cityId
			selectCityByName(cityname);
			// One result is enough; clearing locating lets toggleLocation start again later.
			locationClient.stop();
			locating = false;
			
			//当切换城市时，重新加载帖子列表
			listView.setmheaderheight(0);
			listView.startRefresh();
			  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showTopOverlay(){
		// 获得状态栏高度
		int statusBarHeight = 0;
		try {
			// Reads the status bar height through reflection. On any failure it stays 0 and the
			// overlay image sits only the 43 dp below the top.
			Class<?> c = Class.forName("com.android.internal.R$dimen");  
			Object o = c.newInstance();  
			Field field = c.getField("status_bar_height");  
			int x = Integer.parseInt(field.get(o).toString());  
			statusBarHeight = getResources().getDimensionPixelSize(x);  
		}catch(Exception e){  
			e.printStackTrace();
		}  
		
		// Built once and reused. Later calls only show it if it is hidden.
		if(overlayPopup == null){
			LayoutInflater inflater = LayoutInflater.from(this);
			RelativeLayout selectionLayout = (RelativeLayout) inflater.inflate(R.layout.activity_cases_overlay, null);
			overlayPopup = new PopupWindow(selectionLayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			overlayPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			overlayPopup.setFocusable(true);
			overlayPopup.setOutsideTouchable(true);
			
			overlayLayout = (RelativeLayout) selectionLayout.findViewById(R.id.layout_overlay);
			overlayImage = (ImageView) selectionLayout.findViewById(R.id.image_overlay);
			
			LayoutParams imageLayout = (LayoutParams)  overlayImage.getLayoutParams();
			// Top margin is status bar plus 43 dp. For example, a 50 px bar and 43 dp converting
			// to 86 px give 136 px.
			imageLayout.setMargins(0, statusBarHeight+DensityUtils.dpToPx(43, this), 0, 0);
			
			overlayImage.setLayoutParams(imageLayout);
			overlayLayout.setOnClickListener(new DismissClickListener(this));
		}
		
		if(overlayPopup.isShowing() == false){
			overlayPopup.showAtLocation(rootLayout, Gravity.TOP | Gravity.LEFT, 0, 0);
		}
	}
	
	private void buildStyleList(){
		
		if(styleList == null){
			styleList = new ArrayList<Category>();
		}
		
		List<Category> style = null;
		if(categories != null && categories.size() > 1){
			style = categories.get(1).getChildren();	// Style of list in categories
		}
		// Picks fixed positions, the highest being 25, when the list is long enough. A shorter
		// non-empty style list is taken whole.
		if(style != null && style.size() > 25){
			styleList.add(style.get(0));
			styleList.add(style.get(1));
			styleList.add(style.get(2));
			styleList.add(style.get(3));
			styleList.add(style.get(4));
			styleList.add(style.get(5));
			styleList.add(style.get(6));
			styleList.add(style.get(20));
			styleList.add(style.get(7));
			styleList.add(style.get(8));
			styleList.add(style.get(9));
			styleList.add(style.get(11));
			styleList.add(style.get(25));
			styleList.add(style.get(12));
		}else if(style != null && style.size() > 0){
			styleList.addAll(style);
		}
		
		// Added last so that "all" ends up at position 0.
		styleList.add(0, new Category(0, "全部风格", new ArrayList<Category>())); // All style
	}
	
	/**
	 * Initialzes all the views
	 */
	public void initViews(){	
		String title = getString(R.string.title_case);
		TextView tView = new TextView(this);
		tView.setText(title);
		tView.setTextColor(Color.WHITE);
		
		cityButton = (Button) findViewById(R.id.city_Button);
		typeLayout = (LinearLayout) findViewById(R.id.type_layout);
		styleLayout = (LinearLayout) findViewById(R.id.style_layout);
		spaceLayout = (LinearLayout) findViewById(R.id.space_layout);
		budgetLayout = (LinearLayout) findViewById(R.id.budget_layout);
		
		typeText = (TextView) findViewById(R.id.type_text_view);
		styleText = (TextView) findViewById(R.id.style_text_view);
		spaceText = (TextView) findViewById(R.id.space_text_view);
		budgetText = (TextView) findViewById(R.id.budget_text_view);
		
		listView = (MyXListView) findViewById(R.id.list_view_cases);
	    listView.setXListViewListener(this);
	    listView.setPullLoadEnable(true);
	    listView.setPullRefreshEnable(true);
	   
	    caseAdapter = new CaseAdapter(this);
	    listView.setAdapter(caseAdapter);
	    
	    // The location client is built on the application context.
	    locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
		
		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
		
		IntentFilter cityChangeFilter = new IntentFilter();
		cityChangeFilter.addAction("cn.albevex.home.city_change");
	    cityChangeReceiver = new OnCityChangeReceiver(new CasesCityChangeCallback(this));

	    IntentFilter loginFilter = new IntentFilter();
	    loginFilter.addAction("cn.albevex.home.login");
	    loginReceiver = new OnLoginReceiver(new LoginCheckCallback(this));
	    
		IntentFilter addCollectFilter = new IntentFilter();
		addCollectFilter.addAction("cn.albevex.home.add_collect");
		addCollectReceiver = new OnAddCollectReceiver(new CollectResultHandler(this));
		
		IntentFilter cancelCollectFilter = new IntentFilter();
		cancelCollectFilter.addAction("cn.albevex.home.cancel_collect");
		cancelCollectReceiver = new OnCancelCollectReceiver(new CaseResultCallback(this));
			
		// All four receivers are registered here and unregistered in onDestroy; keep the two sets
		// paired.
		this.registerReceiver(cityChangeReceiver, cityChangeFilter);
		this.registerReceiver(loginReceiver, loginFilter);
		this.registerReceiver(addCollectReceiver, addCollectFilter);
		this.registerReceiver(cancelCollectReceiver, cancelCollectFilter);
	}

	@Override
	public void deliverResult(int resultKind, int resultCode, Intent data) {
		switch (resultCode) {
		case Activity.RESULT_OK:
			// Only RESULT_OK is handled. It expects a City under "city_change" in the extras.
			City branch = (City) data.getExtras().getSerializable("city_change");
			cityButton.setText(branch.getName());
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cases_tab);
		
		initViews();
		loadCategories();
		restoreFilterFromIntent();

		if(!cases.isEmpty()){
			caseAdapter.setCases(cases);
			caseAdapter.notifyDataSetChanged();
		}
		
		//首次启用APP ，显示用户选择也需要打开APP
		//未登录时进行定位
		if(HomeApp.getInstance().isFirstLaunch() || !HomeApp.getInstance().isLoggedIn() || HomeApp.getInstance().getCityName() == null){
			toggleLocation();
		}else{
			this.cityButton.setText(HomeApp.getInstance().getCityName());
		}

		// Click listeners
		cityButton.setOnClickListener(new OpenLocationClickListener(this));
		typeLayout.setOnClickListener(new SortTabClickListener(this));
		styleLayout.setOnClickListener(new FilterTabClickListener(this));
		spaceLayout.setOnClickListener(new FirstTabClickListener(this));
		budgetLayout.setOnClickListener(new SecondTabClickListener(this));
		
		
		Handler delay = new Handler();
		// Starts the header refresh 1500 ms after creation.
		delay.postDelayed(new HeaderRefreshRunnable(this),1500);
		
		/**
		 * 处理push消息后的后续页面跳转
		 */
		Intent intent = getIntent();
		if(intent != null && intent.getExtras() != null){
			Bundle bundle = intent.getExtras();
			// push_type values 1 to 4 each open one screen; any other value opens nothing. Type 1
			// forwards the whole bundle, and the others copy only their own keys.
			if(bundle.containsKey("push_type")){
				int pushType = bundle.getInt("push_type");
				Intent pushIntent = null;
				switch (pushType) {
				case 1:
					pushIntent = new Intent(CasesTabActivity.this, SingleCaseActivity.class);
					pushIntent.putExtras(bundle);
					break;
					
				case 2:
					pushIntent = new Intent(CasesTabActivity.this,ThreadDetailActivity.class);
					pushIntent.putExtra("cn.albevex.home.THREAD_DETAIL.THREAD_TID" ,bundle.getLong("cn.albevex.home.THREAD_DETAIL.THREAD_TID"));
					pushIntent.putExtra("cn.albevex.THREAD_SITE", bundle.getString("cn.albevex.THREAD_SITE"));
					break;
					
				case 3:
					pushIntent = new Intent(CasesTabActivity.this, QuestionDetailActivity.class);
					pushIntent.putExtra("qid",bundle.getString("qid"));
					break;
					
				case 4:
					pushIntent = new Intent(CasesTabActivity.this, PromotionActivity.class);
					pushIntent.putExtra("promotion_id", bundle.getInt("promotion_id"));
					break;
				}
				
				if(pushIntent != null){
					// Sets FLAG_ACTIVITY_NEW_TASK on the pushed screen before starting it.
					pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(pushIntent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消注册
		unregisterReceiver(cityChangeReceiver);
		unregisterReceiver(addCollectReceiver);
		unregisterReceiver(cancelCollectReceiver);
		unregisterReceiver(loginReceiver);
	}

	@Override
	public boolean onKeyDown(int keykode, KeyEvent e){
		switch (keykode){
        case KeyEvent.KEYCODE_BACK:
        	if(e.getAction() == KeyEvent.ACTION_DOWN){
        		// Hold the action for 2000ms, if the action is clicked again during this time, quit app.
        		if(System.currentTimeMillis() - lastBackPressTime > 2000){
        			Toast.makeText(getApplicationContext(), "再按一次退出"+getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        			lastBackPressTime = System.currentTimeMillis();
        		}else{
        			finish();
        		}
        		return true;
        	}
		}
		
		return super.onKeyDown(keykode, e);
	}

	@Override
	public void onLoadMore() {
		// Fetches the next page only while currentPage is below pageCount; otherwise the list is
		// told there is no more data.
		if(currentPage < pageCount){	
			new CaseListTask(this, this, false, loadMoreMode).executeOn(Executors.newCachedThreadPool(), new Void[0]);
		}else{
			listView.noMoreData();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(locating){
			locationClient.stop();
			locating = false;
		}
		paused = true;
		
	}

	@Override
	public void onRefresh() {
		if(listView.isStackFromBottom() == false){
			listView.setStackFromBottom(true);			
		}
		listView.setStackFromBottom(false);
		
		// A refresh always restarts from page 1.
		currentPage = 1;
		new CaseListTask(this, this, false, refreshMode).executeOn(Executors.newCachedThreadPool(), new Void[0]);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		paused = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only on first launch. showAtLocation needs the window attached, which it is once focus
		// arrives, so this cannot move to onCreate.
		if(hasFocus == true && HomeApp.getInstance().isFirstLaunch() == true){
			showTopOverlay();
		}
	}
}
