/*
 * Exercises CasesTabActivity inside the real MainTabHostActivity against the ApiServer's data.
 * start runs the splash, opens the tab host, takes the Cases activity from its tab manager and
 * waits for the first page. reloaded, names, footer and pick let each test act and then read the
 * list. The chosen filters are static, so setUp and tearDown reset them before and after each
 * test. host is kept so that picker results can be delivered to the activity that asked for them.
 */
package cn.albevex.home.Tab.Cases;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.Data.User;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.RealTabHost;
import cn.albevex.home.RealTabSpec;
import cn.albevex.home.ShadowPm;
import cn.albevex.home.Intro.ChooseModelActivity;
import cn.albevex.home.Intro.ChooseStyleActivity;
import cn.albevex.home.SplashScreen.SplashScreenActivity;
import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.Tab.Styles.model.Category;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Cases tab as the app starts it: the list and its pages, the filters, the city. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPm.class, RealTabHost.class, RealTabSpec.class})
public class CasesTabTest {
	// Set by start. The picker test reads it because the picker is started for a result through
	// the host, and the result goes back there.
	static MainTabHostActivity host;

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
		allFilters();
	}

	@After
	public void tearDown() {
		// Only the located-city test sets this property. Clearing it keeps it from affecting later
		// tests.
		System.clearProperty("baidu.location.city");
		allFilters();
	}

	/** The chosen filters are static: each test starts from "all" and leaves "all" behind. */
	static void allFilters() {
		CasesTabActivity.houseTypeCategory = new Category();
		CasesTabActivity.styleCategory = new Category();
		CasesTabActivity.spaceCategory = new Category();
		CasesTabActivity.budgetCategory = new Category();
	}

	/** Runs the splash (it fetches the city and category lists), then the tab host with these extras. */
	static CasesTabActivity start(Intent extras) {
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// Each poll advances the clock 100 ms, so the splash's delayed hand-over fires once its
		// lists have arrived. The loop ends when the splash has started its next activity.
		AppHost.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(splash).peekNextStartedActivity() != null;
		});
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Given extras replace the splash's intent completely, for example the intent that the
		// intro's house-type picker started.
		if (extras != null) {
			next = extras;
		}
		host = Robolectric.buildActivity(MainTabHostActivity.class, next).setup().get();
		// The Cases tab is looked up under the tag tab1 in the host's activity manager.
		CasesTabActivity tab = (CasesTabActivity) AppHost.tabs(host).getActivity("tab1");
		// Robolectric answers getParent() from its shadow, which the tab host's manager does not set.
		shadowOf(tab).setParent(host);
		// Lets the tab's delayed work run before the polling for the first page starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Waits for at least one case and for the list's private refreshing flag, read by
		// reflection, to be false. This way a refresh still in progress cannot change the adapter
		// under the test.
		AppHost.waitFor(() -> tab.caseAdapter.getCount() > 0 && !(Boolean) ReflectionHelpers.getField(tab.listView, "refreshing"));
		return tab;
	}

	static CasesTabActivity start() {
		// Marks the launch as a later one, so the splash hands on to the tab host instead of the
		// intro.
		HomeApp.getInstance().setNotFirstLaunch();
		return start(null);
	}

	/** Waits for the list to reload after a user action. */
	static void reloaded(CasesTabActivity tab, Runnable action) {
		// An array so that the anonymous observer can change the count. Any data-set change after
		// the action ends the wait.
		int[] changes = {0};
		DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		};
		tab.caseAdapter.registerDataSetObserver(observer);
		action.run();
		AppHost.waitFor(() -> changes[0] > 0);
		// Unregistered so that later actions on the same adapter are not counted.
		tab.caseAdapter.unregisterDataSetObserver(observer);
	}

	static List<String> names(CasesTabActivity tab) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < tab.caseAdapter.getCount(); i++) {
			names.add(((Case) tab.caseAdapter.getItem(i)).getName());
		}
		return names;
	}

	static String label(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static TextView footer(ListView list) {
		// The footer is the adapter's last item. Its view is a group whose first child is the
		// TextView that holds the load-more text.
		ViewGroup frame = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return (TextView) frame.getChildAt(0);
	}

	/** Taps the entry of the open filter popup that shows the text. */
	static void pick(CasesTabActivity tab, String text) {
		GridView grid = AppHost.find(tab.filterPopup.getContentView(), GridView.class);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			if (((Category) grid.getAdapter().getItem(i)).getName().equals(text)) {
				// An entry that has the ivSpaceIcon view is tapped there; any other entry is
				// tapped on its bt_words_delete view.
				View icon = item.findViewById(R.id.ivSpaceIcon);
				(icon != null ? icon : item.findViewById(R.id.bt_words_delete)).performClick();
				return;
			}
		}
		// Reached only when no entry in the popup's grid has the given name.
		throw new AssertionError("no filter " + text);
	}

	@Test
	public void listShowsTheCityCasesTenAPageUntilTheLast() {
		CasesTabActivity tab = start();
		// The first page holds ten cases.
		assertEquals(10, tab.caseAdapter.getCount());
		assertEquals("小户型田园", names(tab).get(0));
		View row = tab.caseAdapter.getView(1, null, tab.listView);
		assertEquals("复式新中式", ((TextView) row.findViewById(2131099946)).getText().toString());

		// Tapping the footer loads the next page: 10 + 6 = 16 cases, so that page is the last.
		reloaded(tab, () -> footer(tab.listView).performClick());
		assertEquals(16, tab.caseAdapter.getCount());
		assertEquals("滨江花园 现代简约三居", names(tab).get(15));

		// A further tap finds no more data. The footer text changes and the count stays at 16,
		// with no reload to wait for.
		footer(tab.listView).performClick();
		assertEquals("没有更多数据了", footer(tab.listView).getText().toString());
		assertEquals(16, tab.caseAdapter.getCount());
	}

	@Test
	public void filtersNarrowTheListAndAnEmptyResultSaysSo() {
		CasesTabActivity tab = start();
		// Opening the style popup first gives pick a filterPopup to search.
		tab.styleLayout.performClick();
		reloaded(tab, () -> pick(tab, "欧式"));
		assertEquals("欧式", tab.styleText.getText().toString());
		assertEquals(List.of("珠江新城 欧式复式"), names(tab));

		tab.styleLayout.performClick();
		// Sets the style back to all, then adds a space filter and a budget filter, which together
		// leave a single case.
		reloaded(tab, () -> pick(tab, "全部风格"));
		tab.spaceLayout.performClick();
		reloaded(tab, () -> pick(tab, "书房"));
		tab.budgetLayout.performClick();
		reloaded(tab, () -> pick(tab, "20万以上"));
		assertEquals(List.of("南沙海景 中式别墅"), names(tab));

		tab.typeLayout.performClick();
		// A house type that no case matches empties the list. The latest popup is then the tip
		// that reports the empty result.
		reloaded(tab, () -> pick(tab, "一居"));
		assertEquals(0, tab.caseAdapter.getCount());
		PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("暂无符合条件的案例", ((TextView) tip.getContentView().findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void styleAndHouseTypeChosenInTheIntroPresetTheFilters() {
		// Runs the intro's two pickers by hand, choosing the entries whose labels the test waits
		// for.
		ChooseStyleActivity styles = Robolectric.buildActivity(ChooseStyleActivity.class).setup().get();
		AppHost.waitFor(() -> label(styles, R.id.style_third_name_label).equals("欧式"));
		styles.findViewById(R.id.style_third_image).performClick();
		ChooseModelActivity types = Robolectric.buildActivity(ChooseModelActivity.class,
				shadowOf(styles).getNextStartedActivity()).setup().get();
		AppHost.waitFor(() -> label(types, R.id.fifth_name_label).equals("复式"));
		types.findViewById(R.id.fifth_image).performClick();

		// The house-type picker's intent, which carries both choices, takes the place of the
		// splash's intent for the tab host.
		CasesTabActivity tab = start(shadowOf(types).getNextStartedActivity());
		assertEquals("欧式", tab.styleText.getText().toString());
		assertEquals("复式", tab.typeText.getText().toString());
		assertEquals(List.of("珠江新城 欧式复式"), names(tab));
	}

	@Test
	public void locatedCityChoosesTheCityOfTheList() {
		// Read by the app as the located city. The list switches to that city only once the
		// location is handled, so the test polls for it.
		System.setProperty("baidu.location.city", "深圳市");
		CasesTabActivity tab = start();
		AppHost.waitFor(() -> names(tab).equals(List.of("南山海岸 美式复式")));
		assertEquals("深圳市", tab.cityButton.getText().toString());
		assertEquals(291, HomeApp.getInstance().getCityId());
	}

	@Test
	public void cityPickedInThePickerReloadsTheList() {
		CasesTabActivity tab = start();
		tab.cityButton.performClick();
		// The tab starts the picker through its parent, so the request for a result is recorded on
		// host.
		Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
		CasesLocationActivity picker = Robolectric.buildActivity(CasesLocationActivity.class, pick).setup().get();
		ListView cities = picker.cityListView;
		assertEquals("热门", ((City) cities.getAdapter().getItem(0)).getCityCode());
		assertEquals("未找到当前城市", ((TextView) picker.findViewById(R.id.location_textview_city)).getText().toString());
		View letters = picker.findViewById(R.id.MyLetterListView01);
		// A touch at 19.5/27 of the letter bar's height. The test expects it to select S and show
		// that letter in the popup.
		letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 19.5f / 27, 0));
		assertEquals("S", picker.popupText.getText().toString());
		assertEquals(View.VISIBLE, picker.popupText.getVisibility());
		// The letter popup hides itself after a delay, and 1500 ms of clock is enough.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(View.GONE, picker.popupText.getVisibility());

		// Typing a search text narrows the list to one match. The clear button then brings back
		// all 14 entries.
		picker.findViewById(R.id.tv_city_search).requestFocus();
		((TextView) picker.findViewById(R.id.tv_city_search)).setText("beij");
		assertEquals(1, cities.getAdapter().getCount());
		picker.findViewById(R.id.ibtn_cl_keyword).performClick();
		assertEquals(14, cities.getAdapter().getCount());

		int shenzhen = 0;
		while (!((City) cities.getAdapter().getItem(shenzhen)).getName().equals("深圳")) {
			shenzhen++;
		}
		// Copied because the lambda needs an effectively final index, and shenzhen changes in the
		// loop.
		int row = shenzhen;
		reloaded(tab, () -> {
			cities.performItemClick(cities.getAdapter().getView(row, null, cities), row, row);
			shadowOf(Looper.getMainLooper()).idle();
		});
		assertTrue(picker.isFinishing());
		// The picker's result is handed to host by hand. Only then do the tab's city button and
		// list show the new city.
		shadowOf(host).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("深圳", tab.cityButton.getText().toString());
		assertEquals(List.of("南山海岸 美式复式"), names(tab));
	}

	/** The profile (Me) opens the picker with signal 1: the city is saved on the server for the user. */
	@Test
	public void cityPickedForTheProfileIsSavedForTheUser() {
		// Adds a user to the ApiServer's data through reflection: uid 7303, hash h7303, city id
		// 289.
		JsonObject data = ReflectionHelpers.getField(ApiServer.current(), "data");
		if (!data.has("users")) {
			data.add("users", new JsonArray());
		}
		JsonObject user = new JsonObject();
		user.addProperty("uid", "7303");
		user.addProperty("hash", "h7303");
		user.addProperty("cityid", 289);
		data.getAsJsonArray("users").add(user);
		HomeApp.getInstance().setLoggedIn(true);
		HomeApp.getInstance().setLoginUserId("7303");
		// With a wrong hash the server refuses the change. The first pick therefore only shows the
		// failure toast, and the picker stays open.
		HomeApp.getInstance().setLoginUserHash("wrong");
		CasesTabActivity tab = start();

		Intent pick = new Intent(host, CasesLocationActivity.class).putExtra("signal", 1);
		CasesLocationActivity picker = Robolectric.buildActivity(CasesLocationActivity.class, pick).setup().get();
		ListView cities = picker.cityListView;
		int row = 0;
		while (!((City) cities.getAdapter().getItem(row)).getName().equals("深圳")) {
			row++;
		}
		cities.performItemClick(null, row, row);
		AppHost.waitFor(() -> "修改城市失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(picker.isFinishing());

		// With the right hash the second pick succeeds. The picker finishes with the updated user,
		// the server's record and the app's city id both change, and the list reloads.
		HomeApp.getInstance().setLoginUserHash("h7303");
		int at = row;
		reloaded(tab, () -> {
			cities.performItemClick(null, at, at);
			AppHost.waitFor(() -> picker.isFinishing());
		});
		assertEquals("深圳", ((User) shadowOf(picker).getResultIntent().getSerializableExtra("user")).getCity());
		assertEquals(291, user.get("cityid").getAsInt());
		assertEquals(291, HomeApp.getInstance().getCityId());
		assertEquals(List.of("南山海岸 美式复式"), names(tab));
	}

	// Pausing, stopping and restarting the picker must not add its cities a second time.
	@Test
	public void pickerListsEachCityOnceAfterTheUserComesBack() {
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), CasesLocationActivity.class).putExtra("signal", 1);
		ActivityController<CasesLocationActivity> picker = Robolectric.buildActivity(CasesLocationActivity.class, pick).setup();
		int count = picker.get().cityListView.getAdapter().getCount();
		assertTrue(count > 1);
		picker.pause().stop().restart().start().resume();
		assertEquals(count, picker.get().cityListView.getAdapter().getCount());
	}

	@Test
	public void firstLaunchOverlayClosesOnTapAndBackTwiceLeaves() {
		// start(null) without setNotFirstLaunch keeps the first-launch state, so gaining focus
		// shows the overlay.
		CasesTabActivity tab = start(null);
		tab.onWindowFocusChanged(true);
		assertTrue(tab.overlayPopup.isShowing());
		tab.overlayPopup.getContentView().findViewById(R.id.layout_overlay).performClick();
		assertFalse(tab.overlayPopup.isShowing());
		// Tapping the overlay closes it and clears the first-launch flag.
		assertFalse(HomeApp.getInstance().isFirstLaunch());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back only shows the exit toast; a second back finishes the tab.
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出" + tab.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
		assertFalse(tab.isFinishing());
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(tab.isFinishing());
	}
}
