/*
 * Main styles tab: a large style gallery and a title gallery that follow each other's selection,
 * both built from one styleList. onCreate finds the views and registers the city-change receiver,
 * then loadData fills styleList from StyleListCache, builds both adapters and starts a
 * StyleListTask. The touch, selection and idle listeners share the scrolling flag and
 * selectedIndex, so the title gallery jumps only while the style gallery is at rest. Back must be
 * pressed twice within two seconds to finish.
 */
package cn.albevex.home.Tab.Styles;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.albevex.home.ActivityController;
import cn.albevex.home.DisplayConfig;
import cn.albevex.home.OnCityChangeReceiver;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.adapter.GalleryAdapter;
import cn.albevex.home.Tab.Styles.adapter.TextGalleryAdapter;
import cn.albevex.home.Tab.Styles.model.StyleInfo;
import cn.albevex.home.Tab.Styles.view.StyleGallery;
import cn.albevex.home.Tab.Styles.view.TitleGallery;
import cn.albevex.home.Tab.cache.StyleListCache;

import com.melrerex.widget.TipPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class StylesTabActivity extends ActivityController {

	StyleGallery styleGallery;
	public TitleGallery titleGallery;
	GalleryAdapter styleAdapter;
	TextGalleryAdapter titleAdapter;
    /**
     * Static, so it can be reached without an instance; each findViews call reassigns it.
     */
    public static FrameLayout maskLayout;
	
	private Button meTabButton;
	private ImageButton drawerButton;
	Button refreshButton;
	ProgressBar progressBar;
	private OnCityChangeReceiver cityChangeReceiver;
	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the first press
	 * always shows the toast.
	 */
	private long lastBackTime = 0;

	/**
	 * True while a finger is on the style gallery, as set by GalleryTouchListener.
	 */
	boolean scrolling = false;

	/**
	 * Stays -1 until a style gallery item is selected.
	 */
	int selectedIndex = -1;
	List<StyleInfo> styleList = new ArrayList<StyleInfo>();
	/**
	 * Receives this activity at field initialisation, before onCreate runs.
	 */
	StyleListCache dataLoader = new StyleListCache(this);
	
	/**
	 * Besides finding views and setting click handlers, this registers the city-change receiver.
	 */
	private void findViews() {
		styleGallery = (StyleGallery) findViewById(R.id.styleGallery);
		titleGallery = (TitleGallery) findViewById(R.id.titleGallery);
		maskLayout = (FrameLayout) findViewById(R.id.maskLayout);
		meTabButton = (Button) findViewById(R.id.btn_metab);
		drawerButton = (ImageButton) findViewById(R.id.btn_showDrawer);
		refreshButton = (Button) findViewById(R.id.btn_refreshDatas);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		meTabButton.setOnClickListener(new MeTabClickListener(this));
		drawerButton.setOnClickListener(new DrawerToggleListener(this));
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.albevex.home.city_change");
		cityChangeReceiver = new OnCityChangeReceiver(new CityChangeCallback(this));
		registerReceiver(cityChangeReceiver, intentFilter);
	}

	private boolean paused = false;
	
	/**
	 * Shows a tip with the given string resource unless the activity is paused.
	 */
	final void showTip(int tipResId){
		View view = LayoutInflater.from(this).inflate(R.layout.optimized_popup_tip, null);
		TextView textView = (TextView) view.findViewById(R.id.tipContent);
		textView.setText(getResources().getString(tipResId));
		
		PopupDismissListener listener = new PopupDismissListener(this);
		if(!paused)
			new TipPopup("", findViewById(2131099954), view, true, Gravity.CENTER, 0, 0, listener, true);
	}
	
	private void setupTitleGallery() {
		titleAdapter = new TextGalleryAdapter(this, styleList);
		titleGallery.setSpacing(30);
		titleGallery.setAdapter(titleAdapter);
		titleGallery.setOnItemSelectedListener(new TitleItemSelectedListener(this));
	}

	private void setupStyleGallery() {
		styleAdapter = new GalleryAdapter(this, styleList, DisplayConfig.screenWidth, DisplayConfig.screenHeight);
		styleGallery.setAdapter(styleAdapter);
		styleGallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		styleGallery.setOnItemClickListener(new StyleItemClickListener(this));
		styleGallery.setOnTouchListener(new GalleryTouchListener(this));
		styleGallery.setOnScrollIdleListener(new ScrollRestoreCallback(this));
	}

	/**
	 * Rebuilds both adapters from styleList and centres the title gallery on half its count; for
	 * example, a count of 10 selects position 5. With an empty list, both galleries and the mask
	 * are hidden and only the refresh button is shown.
	 */
	private void refreshViews() {
		setupTitleGallery();
		setupStyleGallery();
		titleGallery.setSelection(titleAdapter.getCount() / 2);
		if(styleList.size() <= 0){
			styleGallery.setVisibility(View.GONE);
			titleGallery.setVisibility(View.GONE);
			maskLayout.setVisibility(View.GONE);
			
			refreshButton.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Cached styles are shown first, and then a StyleListTask is started for fresh data. styleList
	 * must be replaced before refreshViews so the adapters are built on the cached list.
	 */
	private void loadData() {
		dataLoader.load();
		styleList = dataLoader.getStyles();
		refreshViews();
		new StyleListTask(this, this, false).executeOn(Executors.newCachedThreadPool(), new Void[0]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_styles_tab);

		findViews();
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// A press more than 2000 ms after the last toast shows the toast again and restarts
			// the window. For example, presses at T and T+1500 ms finish the activity.
			if (System.currentTimeMillis() - lastBackTime > 2000) {

				Toast.makeText(getApplicationContext(), "再按一次退出" +getString(R.string.app_name),
						Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
			}

			// The back key-down is consumed in both branches, so the default back handling never
			// runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}
}
