package cn.albevex.home.Tab.Cases;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.albevex.home.ActivityController;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.Tab.Cases.Widget.MyLetterListView;
import cn.albevex.home.Tab.Cases.util.PinyinUtil;
import cn.albevex.home.Tab.cache.CityListCache;
import cn.albevex.home.Tab.cache.HotCityListCache;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melrerex.Util.CityListHandler;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * City picker screen. Which city list it shows depends on the "signal" extra, and it shows a
 * location result once the location client reports one.
 */
public class CasesLocationActivity extends ActivityController {

	ListView cityListView;
	private MyLetterListView letterListView;
	HashMap<String, Integer> letterIndexMap;
	String[] letters;
	Handler handler;
	HideHintRunnable cityHelper;
	private WindowManager windowManager;
	TextView popupText;
	private EditText searchEditText;
	private CityListAdapter cityAdapter;
	private ImageButton clearButton;
	
	
	
	private TextView locationText;
	private boolean locating;
	private LocationClient locationClient;
	Intent intent;
	Bundle extras;
	
	private CityListCache cityCache = new CityListCache(this);		// the cache to store city list
	private HotCityListCache gzCityCache = new HotCityListCache(this);		// the cache to store hot city list
	ArrayList<String> cityPinyins = new ArrayList<String>();
	
	ArrayList<City> cities = new ArrayList<City>();
	private ArrayList<City> localCities = new ArrayList<City>();	// the list for hot cities
	private ArrayList<City> allCities = new ArrayList<City>();
	
	Vibrator vibrator =null;

	public LocationListener locationListener = new LocationListener(this);
	
	public VibrateNotifyListener locationCallback = null;
	
	/**
	 * Read from the intent extra "signal" in onCreate, defaulting to 0. A value of 0 loads the
	 * cached "city_list" plus the hot cities; any other value loads "gz_city_list".
	 */
	int signal = 0;		//选择城市的入口标示
	/**
	 * 设置listView
	 * @param cities 城市list
	 */
	void setCityList(List<City> cities){
		if(cities != null){
			cityAdapter = new CityListAdapter(this, this, cities);
			cityListView.setAdapter(cityAdapter);
		}
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		searchEditText = (EditText) findViewById(R.id.tv_city_search);
		clearButton = (ImageButton) findViewById(R.id.ibtn_cl_keyword);
		cityListView = (ListView) findViewById(R.id.lv_city_list);
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		locationText = (TextView) findViewById(R.id.location_textview_city);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
	}
	
	/**
	 * 从xml文件中读取城市详细信息
	 */
	private void loadCities(){
		cities = new ArrayList<City>();
		localCities.clear();
		allCities.clear();
		cityPinyins.clear();
		// 离线城市
		if(signal==0){
			cityCache.setFileName("city_list");
			cityCache.load();
			cities.addAll(cityCache.getCities());
			
			gzCityCache.load();
			localCities.addAll(gzCityCache.getCities());
			
			// Hot cities go in first so they head the combined list. Only cities are
			// pinyin-indexed below, so cityPinyins lines up with cities, not with allCities.
			allCities.addAll(localCities);
			allCities.addAll(cities);
		}
		// 在线城市
		else{
			cityCache.setFileName("gz_city_list");
			cityCache.load();

	    	// If the cache is empty, the bundled city.xml is parsed as UTF-8 and saved back, so
	    	// later loads come from the cache. If parsing fails, cities keeps its earlier
	    	// contents.
	    	if(cityCache.getCities() != null && cityCache.getCities().size() > 0){
	    		cities.addAll(cityCache.getCities());	    		
	    	}else{
	    		try {
	    			AssetManager manager = getAssets();
	    			InputStream inputStream = manager.open("city.xml");
	    			SAXParserFactory factory = SAXParserFactory.newInstance();
	    			SAXParser saxParser = factory.newSAXParser();
	    			CityListHandler cityListHandler = new CityListHandler();
	    			InputStreamReader streamReader = new InputStreamReader(inputStream, "UTF-8");
	    			saxParser.parse(new InputSource(streamReader), cityListHandler);
	    			streamReader.close();
	    			// This replaces the list rather than appending to it, so cities is now the
	    			// parser's own list.
	    			cities = cityListHandler.getCities();
	    			cityCache.setCities(cities);
	    			cityCache.save();
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}	    		
	    	}
			allCities.addAll(cities);	   	
		}
		
		// Entry i of cityPinyins is the pinyin of cities entry i.
		for (int i = 0; i < cities.size(); i++) {
			cityPinyins.add(PinyinUtil.toPinyin(cities.get(i).getName()));
		}
	}
	
	/**
	 * 添加popup view
	 */
	private void addPopupView(){
		LayoutInflater inflater = LayoutInflater.from(this);
		// Starts hidden. It is added as a non-focusable, non-touchable window, so the letter hint
		// can float over the list without taking touches.
		popupText = (TextView) inflater.inflate(R.layout.view_popup_text, null);
		popupText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
		windowManager.addView(popupText, lp);
	}
	
	private void removePopupView(){
		// windowManager is set only by addPopupView, so this skips removal when the popup was
		// never added.
		if(windowManager!=null){
			windowManager.removeView(popupText);
		}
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
	private void toggleLocation(){
		//判断是否开启location 
		if(!locating){
			// Options must be applied before start, or the client starts with its defaults.
			setLocationOptions();
			locationClient.start();
			locating  =true;
		}else{
			locationClient.stop();
			locating  = false;
		}
	}
	
	/**
	 * 定位到城市的操作
	 * @param location 定位到地址
	 */
	public void onLocationFound(String location){
		try {
			if(locationText!=null){
				// Compares against the literal text "null". A null argument throws here instead
				// and lands in the catch, which skips the stop below.
				if(!location.equals("null")){
					locationText.setText(location);
				}else{					
					locationText.setText("未找到当前城市");
				}
		
			}
			// One result is enough. Clearing locating lets the next onResume start location again.
			locationClient.stop();
			locating = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /** Activity Life Cycle */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_case_city_choice);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		Intent intent = getIntent();
		if(intent != null){
			signal = intent.getIntExtra("signal", 0);
		}
		
		initViews();
		letterListView.setLetterIndexListener(new LetterIndexListener(this));
		letterIndexMap = new HashMap<String, Integer>();
		handler = new Handler();
		cityHelper = new HideHintRunnable(this);
		
		addPopupView();
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		clearButton.setOnClickListener(new ClearClickListener(this));
		searchEditText.addTextChangedListener(new CityFilterWatcher(this));
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		removePopupView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(locating){
			locationClient.stop();
			locating = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause always clears locating, so this starts location on every resume.
		toggleLocation();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The cities must be loaded before the adapter is built from allCities.
		loadCities();
		setCityList(allCities);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(locating){
			locationClient.stop();
			locating = false;
		}
	}
	
}
