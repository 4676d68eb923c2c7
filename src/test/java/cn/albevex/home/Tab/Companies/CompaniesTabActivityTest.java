/*
 * Checks CompaniesTabActivity under Robolectric. Tab one holds a page of 20 companies, tab two is
 * filled on demand, and tab one can page forward and refresh. A city change broadcast reloads the
 * lists, collect broadcasts update the rows and the cache file, and a second back press finishes
 * the screen. Every test starts from open, which waits for the server's first page, so no
 * assertion runs against the list restored from the cache. The tests read the activity's fields
 * tabOneCompanies, tabOnePage and tabOneLoaded directly as well as its views.
 */
package cn.albevex.home.Tab.Companies;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.Tab.cache.CityListCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The companies tab: its two lists of the city's companies, paging, refresh, city change and collect sync. */
@RunWith(RobolectricTestRunner.class)
public class CompaniesTabActivityTest {
	private CompaniesTabActivity activity;

	@Before
	public void open() throws Exception {
		AppHost.prepare();
		activity = Robolectric.buildActivity(CompaniesTabActivity.class).setup().get();
		// An earlier test's cache file shows 20 at once; the server's page has come when tabOneLoaded clears.
		AppHost.waitFor(() -> !activity.tabOneLoaded && activity.tabOneCompanies.size() == 20);
	}

	@Test
	public void showsTheCitysCompaniesOfEachTabAndKeepsThem() {
		// getView is called on the adapter directly, so the row is built without waiting for the
		// list's layout.
		View row = activity.tabOneAdapter.getView(0, null, activity.tabOneList);
		assertEquals("木石装饰", ((TextView) row.findViewById(R.id.name)).getText().toString());
		TextView badge = (TextView) row.findViewById(R.id.discount);
		// Row 0 carries a discount and shows its badge, while row 2 has none and its badge is
		// GONE.
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("签约立减2000元", badge.getText().toString());
		View plain = activity.tabOneAdapter.getView(2, null, activity.tabOneList);
		assertEquals(View.GONE, plain.findViewById(R.id.discount).getVisibility());

		activity.findViewById(R.id.tabTwoButton).performClick();
		// Tab two is fetched when its button is clicked and holds 2 companies.
		AppHost.waitFor(() -> activity.tabTwoCompanies.size() == 2);
		assertEquals("宜室家居", activity.tabTwoCompanies.get(0).getName());
		assertEquals(2, activity.tabTwoCompanies.get(0).getLevel());

		// A new screen restores both tabs from the cache file; tab two is not asked for again.
		CompaniesTabActivity again = Robolectric.buildActivity(CompaniesTabActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, again.tabTwoCompanies.size());
		assertEquals("合木家具", again.tabTwoCompanies.get(1).getName());
		// Its tab one still loads; left running, it would post into the next test and write its cache file.
		AppHost.waitFor(() -> !again.tabOneLoaded);
	}

	@Test
	public void loadsTheNextPageAtTheEndAndAPullStartsAgain() {
		// Reaching the end of the first 20 rows loads page 2, which adds 2 companies for a total
		// of 22.
		scrollToEnd();
		AppHost.waitFor(() -> activity.tabOneCompanies.size() == 22);
		assertEquals(2, activity.tabOnePage);
		assertEquals("微光装饰", activity.tabOneCompanies.get(21).getName());

		// No further page: the empty footer shows for a second, and no load starts.
		scrollToEnd();
		assertFalse(activity.tabOneLoaded);
		assertEquals(1, activity.tabOneList.getFooterViewsCount());
		// Waiting 1100 ms goes just past the one second for which the empty footer stays up.
		AppHost.settle(1100);
		assertEquals(0, activity.tabOneList.getFooterViewsCount());

		// The list is scrolled back to its first row before the pull is made.
		while (activity.tabOneList.getFirstVisiblePosition() > 0) {
			activity.tabOneList.scrollListBy(-300);
		}
		long t = SystemClock.uptimeMillis();
		// Touch down at y 10, move to y 600 and release there make a 590 px downward pull.
		// tabOneLoaded turns true at once, and the reload replaces the 22 rows with page 1's 20.
		activity.tabOneList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		activity.tabOneList.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 600, 0));
		activity.tabOneList.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 600, 0));
		assertTrue(activity.tabOneLoaded);
		AppHost.waitFor(() -> activity.tabOneCompanies.size() == 20);
		assertEquals(1, activity.tabOnePage);
	}

	private void scrollToEnd() {
		// At most 20 steps of 300 px are taken, stopping once the last row is visible, so the loop
		// cannot run on forever.
		for (int i = 0; i < 20 && activity.tabOneList.getLastVisiblePosition() < activity.tabOneList.getCount() - 1; i++) {
			activity.tabOneList.scrollListBy(300);
		}
		// scrollListBy reports no scroll state, so the idle state is delivered by hand, and the
		// next page load follows this call.
		activity.tabOneList.onScrollStateChanged(activity.tabOneList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void aCityChangeReloadsTheListsForTheNewCity() {
		// A one-city list with Beijing as id 1 is saved under city_list, and the app's city is set
		// to 1. Both happen before the broadcast, so the reload it starts finds that city.
		City beijing = new City();
		beijing.setId(1);
		beijing.setName("北京");
		beijing.setHotCityName("北京");
		List<City> cities = new ArrayList<City>();
		cities.add(beijing);
		CityListCache cache = new CityListCache(activity);
		cache.setFileName("city_list");
		cache.setCities(cities);
		cache.save();
		HomeApp.getInstance().setCityId(1);

		activity.sendBroadcast(new Intent("cn.albevex.home.city_change"));
		AppHost.waitFor(() -> activity.tabOneCompanies.size() == 1);
		assertEquals("京华装饰", activity.tabOneCompanies.get(0).getName());
	}

	@Test
	public void collectsMadeElsewhereReachTheListAndItsCache() {
		// A company collect (type 4) on company 102 shows on row 1 as scale 1 and founded 77,
		// which is the collect id. It is also written to the cache under key 1 and then key 102.
		activity.sendBroadcast(new Intent("cn.albevex.home.add_collect").putExtra("type", 4).putExtra("param", 102)
				.putExtra("collect_id", 77));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.tabOneCompanies.get(1).getScale());
		assertEquals(77, activity.tabOneCompanies.get(1).getFounded());
		CompanyCache cache = new CompanyCache(activity);
		cache.loadCompanies();
		assertEquals(77, cache.getCompanies().get(1).get(102).getFounded());

		// A case's collect (type 1) is not a company's.
		activity.sendBroadcast(new Intent("cn.albevex.home.cancel_collect").putExtra("type", 1).putExtra("param", 102));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.tabOneCompanies.get(1).getScale());

		activity.sendBroadcast(new Intent("cn.albevex.home.cancel_collect").putExtra("type", 4).putExtra("param", 102)
				.putExtra("collect_id", 77));
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling the type 4 collect sets both scale and founded back to 0.
		assertEquals(0, activity.tabOneCompanies.get(1).getScale());
		assertEquals(0, activity.tabOneCompanies.get(1).getFounded());
	}

	@Test
	public void twoBackPressesLeave() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only arms the exit, and a second press straight after finishes the
		// activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}
}
