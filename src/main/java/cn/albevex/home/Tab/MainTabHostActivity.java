/*
 * Hosts the app's five main screens as activities embedded in a TabHost, switched by a row of five
 * image buttons, with a sliding menu behind the content. onCreate needs a fixed order: the
 * LocalActivityManager gets its create call before the TabHost uses it, the tabs and buttons exist
 * before listeners are wired, and the first button is clicked last to select tab 0. Clicks,
 * onNewIntent and start() all end in setCurrentTab plus updateTabSelection, keeping the
 * highlighted button in step with the shown tab. Lifecycle and result calls are forwarded to the
 * embedded activities.
 */
package cn.albevex.home.Tab;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;

import cn.albevex.home.DisplayConfig;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.CasesTabActivity;
import cn.albevex.home.Tab.Communicate.CommunicateTabActivity;
import cn.albevex.home.Tab.Companies.CompaniesTabActivity;
import cn.albevex.home.Tab.Me.MeTabActivity;
import cn.albevex.home.Tab.Styles.StylesTabActivity;
import cn.albevex.home.Tab.Styles.view.StyleCategoryFragment;
import cn.albevex.home.callback.ActivityResultCallback;

import com.melrerex.Util.DensityUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.update.UmengUpdateAgent;

public class MainTabHostActivity extends SlidingFragmentActivity {

	private ImageButton tab1Button;
	private ImageButton tab2Button;
	private ImageButton tab3Button;
	private ImageButton tab4Button;
	private ImageButton tab5Button;

	public TabHost tabHost = null;
	public LayoutInflater inflater = null;
	public LocalActivityManager localActivityManager = null;

	private static FrameLayout contentFrame;
	/**
	 * Static so other classes can reach the bottom bar and the sliding menu without a reference to
	 * this activity; each onCreate overwrites them with the newest instance's views.
	 */
	public static LinearLayout bottomBar;

	public static SlidingMenu slidingMenu;

	private StyleCategoryFragment menuFragment;

	private View.OnClickListener tabButtonListener;

	private void initViews() {

		this.tab1Button = (ImageButton) findViewById(R.id.tab_case);
		this.tab2Button = (ImageButton) findViewById(R.id.tab_tuhang);
		this.tab3Button = (ImageButton) findViewById(R.id.tab_xiuetang);
		this.tab4Button = (ImageButton) findViewById(R.id.tab_guangchang);
		this.tab5Button = (ImageButton) findViewById(R.id.tab_wo);

		// A fifth of the screen width; the middle button gets that plus 25, e.g. a width of 1080
		// gives 216 and a middle width of 241. Only the middle button's width is set here.
		int tab = DisplayConfig.screenWidth / 5;

		// the middle tab is wider than the others
		ViewGroup.LayoutParams params = this.tab3Button.getLayoutParams();

		params.width = (25 + tab);

		this.tab3Button.setLayoutParams(params);
	}

	/**
	 * Marks only the button at index as selected. The index follows the tab order tab1..tab5 as
	 * 0..4, and any other value clears every button.
	 */
	final void updateTabSelection(int index) {

		ImageButton[] buttons = new ImageButton[] { this.tab1Button, this.tab2Button,
				this.tab3Button, this.tab4Button, this.tab5Button };

		// Reads all five buttons set by initViews, so it must not run before onCreate has called
		// initViews.
		for (int i = 0; i <= 4; i++) {
			buttons[i].setSelected(i == index);
		}
	}

	/**
	 * Asks the host to show tabIndex; when a running host receives this intent, onNewIntent
	 * switches to that tab.
	 */
	public static void start(Activity activity, int tabIndex) {
		Intent intent = new Intent(activity, MainTabHostActivity.class);
		intent.addFlags(67108864);
		intent.putExtra("tabIndex", tabIndex);
		activity.startActivity(intent);
	}

	private void setupClickListeners() {
		// One shared listener serves all five buttons and tells them apart by view id.
		this.tabButtonListener = new TabClickListener(this);
		this.tab2Button.setOnClickListener(tabButtonListener);
		this.tab3Button.setOnClickListener(tabButtonListener);
		this.tab4Button.setOnClickListener(tabButtonListener);
		this.tab5Button.setOnClickListener(tabButtonListener);
		this.tab1Button.setOnClickListener(tabButtonListener);
	}

	private void setupSlidingMenu() {
		slidingMenu = getSlidingMenu();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// The menu fragment is given the sliding menu, so slidingMenu must be assigned before the
		// fragment is built.
		menuFragment = new StyleCategoryFragment(this, slidingMenu);
		transaction.replace(R.id.menu_center, menuFragment);
		transaction.commit();
		slidingMenu.setShadowWidthRes(R.dimen.shadow_widthsss);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setTouchModeAbove(2);
		slidingMenu.setBehindScrollScale(0.0F);
		slidingMenu.setShadowDrawable(R.drawable.bg_tabtop_shadow);
		slidingMenu.setShadowWidth(DensityUtils.dpToPx(10, this));
		slidingMenu.setFadeDegree(0.35F);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Activity activity = null;

		// Request code 0 is routed to the embedded tab1 activity and any other code to tab5; it
		// reaches that activity only if it implements ActivityResultCallback, and the host's own
		// handling still runs afterwards.
		if (requestCode == 0) {
			activity = this.localActivityManager.getActivity("tab1");
		} else {
			activity = this.localActivityManager.getActivity("tab5");
		}
		if ((activity instanceof ActivityResultCallback)) {
			((ActivityResultCallback) activity).deliverResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);

		this.inflater = LayoutInflater.from(this);

		MainTabHostActivity.bottomBar = (LinearLayout) findViewById(R.id.main_bottom);

		MainTabHostActivity.contentFrame = (FrameLayout) findViewById(R.id.content_frame);

		this.tabHost = ((TabHost) findViewById(R.id.tabhost));

		// Embedded tab activities run under this manager, which must be brought to the created
		// state before the TabHost uses it to start them.
		this.localActivityManager = new LocalActivityManager(this, false);
		this.localActivityManager.dispatchCreate(savedInstanceState);

		this.tabHost.setup(this.localActivityManager);

		/********** 第 一 个  tab桉例   *********/
		Intent mainButton1 = new Intent(MainTabHostActivity.this, CasesTabActivity.class);
		// Launch extras, such as those SplashRunnable forwards, go only to the first tab's
		// activity.
		Intent iaction = getIntent();
		if (iaction.getExtras() != null) {
			mainButton1.putExtras(iaction.getExtras());
		}
		this.tabHost.addTab(this.tabHost.newTabSpec("tab1").setIndicator("tab1")
				.setContent(mainButton1));
		
		/********** 第 二 个 tab风格   *********/
		Intent mainButton2 = new Intent(MainTabHostActivity.this, StylesTabActivity.class);
		this.tabHost.addTab(this.tabHost.newTabSpec("tab2").setIndicator("tab2")
				.setContent(mainButton2));

		/********** 第 三 个 tab 交流   *********/
		Intent mainButton3 = new Intent(MainTabHostActivity.this, CommunicateTabActivity.class);
		this.tabHost.addTab(this.tabHost.newTabSpec("tab3").setIndicator("tab3")
				.setContent(mainButton3));
		
		/********** 第 四 个  tab公司   *********/
		Intent mainButton4 = new Intent(MainTabHostActivity.this, CompaniesTabActivity.class);
		this.tabHost.addTab(this.tabHost.newTabSpec("tab4").setIndicator("tab4")
				.setContent(mainButton4));
		
		/********** 第 五 个  tab我   *********/
		Intent mainButton5 = new Intent(MainTabHostActivity.this, MeTabActivity.class);
		this.tabHost.addTab(this.tabHost.newTabSpec("tab5").setIndicator("tab5")
				.setContent(mainButton5));
		
		// Buttons must be found before listeners are attached, and both must be ready before
		// performClick below.
		initViews();
		setupClickListeners();
		
		// Supplies the view shown behind the content when the sliding menu opens; the menu
		// fragment is placed after it.
		setBehindContentView(R.layout.cases_left_menu);
		
		setupSlidingMenu();
		
		// Goes through TabClickListener, which shows tab 0 and highlights the first button.
		tab1Button.performClick();
		
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		Log.i("MainTabHost", "onNewIntent");
		// Both calls read the same extra with default 0, so the button row matches the shown tab;
		// an index outside 0..4 highlights no button.
		this.tabHost.setCurrentTab(intent.getIntExtra("tabIndex", 0));

		updateTabSelection(intent.getIntExtra("tabIndex", 0));

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		super.onPause();
		// Forwards pause to the embedded tab activities, telling them whether the host itself is
		// finishing.
		this.localActivityManager.dispatchPause(isFinishing());
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();

		// Forwards resume to the embedded tab activities, mirroring onPause.
		this.localActivityManager.dispatchResume();
	}

}
