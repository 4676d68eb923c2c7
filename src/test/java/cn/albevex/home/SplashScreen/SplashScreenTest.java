/*
 * Drives SplashScreenActivity by the main looper's clock. Each test builds the splash, advances
 * the clock by the two seconds it waits, and reads which activity it started. A first launch leads
 * to the intro, while a later launch or a push intent leads to the tab host. A splash destroyed
 * early starts nothing. The list files the splash writes are read back with the app's own cache
 * classes.
 */
package cn.albevex.home.SplashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.albevex.home.AppHost;
import cn.albevex.home.HomeApp;
import cn.albevex.home.Intro.IntroActivity;
import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.cache.CategoryListCache;
import cn.albevex.home.Tab.cache.CityListCache;
import cn.albevex.home.Tab.cache.HotCityListCache;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash screen: refreshes the city and category lists, then hands on to the intro or the tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	@Before
	public void server() throws Exception {
		// The ApiServer must be running before the splash asks it for the city and category lists.
		AppHost.prepare();
	}

	/**
	 * Advances the paused main looper by 2000 ms. It then requires the splash to be finishing and
	 * returns the intent the splash started.
	 */
	private static Intent after2s(SplashScreenActivity splash) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstLaunchSavesCitiesAndCategoriesThenOpensTheIntro() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		CityListCache cities = new CityListCache(splash);
		cities.setFileName("city_list");
		HotCityListCache hotCities = new HotCityListCache(splash);
		CategoryListCache categories = new CategoryListCache(splash);
		// Reloads the three caches on each poll until the splash's downloads have been saved: both
		// city lists non-empty and exactly six categories.
		AppHost.waitFor(() -> {
			cities.load();
			hotCities.load();
			categories.load();
			return !cities.getCities().isEmpty() && !hotCities.getCities().isEmpty() && categories.getCategories().size() == 6;
		});
		assertEquals(IntroActivity.class.getName(), after2s(splash).getComponent().getClassName());
	}

	@Test
	public void laterLaunchOpensTheTabs() {
		// Marks the launch as a later one, so the splash hands on to the tab host instead of the
		// intro.
		HomeApp.getInstance().setNotFirstLaunch();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertEquals(MainTabHostActivity.class.getName(), after2s(splash).getComponent().getClassName());
	}

	@Test
	public void pushExtrasGoOnToTheTabsEvenOnFirstLaunch() {
		// No setNotFirstLaunch here, so this is a first launch. Even so, the push extras send it
		// to the tabs, and promotion_id 7 must be passed on.
		Intent push = new Intent().putExtra("push_type", 4).putExtra("promotion_id", 7);
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, push).setup().get();
		Intent next = after2s(splash);
		assertEquals(MainTabHostActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(7, next.getIntExtra("promotion_id", 0));
	}

	@Test
	public void leavingWithinTwoSecondsOpensNothing() {
		HomeApp.getInstance().setNotFirstLaunch();
		// Destroyed before the two seconds pass, so the delayed hand-over must start nothing.
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().stop().destroy().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
