package cn.albevex.home.Tab.Cases;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.albevex.home.AppHost;
import cn.albevex.home.HomeApp;
import cn.albevex.home.RealTabHost;
import cn.albevex.home.RealTabSpec;
import cn.albevex.home.ShadowPm;
import cn.albevex.home.SplashScreen.SplashScreenActivity;
import cn.albevex.home.Tab.MainTabHostActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Cases tab as the app starts it: the list, its pages, its filters and its city. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPm.class, RealTabHost.class, RealTabSpec.class})
public class CasesTabTest {

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	/** Runs the splash (which fetches the city and category lists) and opens the tab host it starts. */
	static CasesTabActivity start() {
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		AppHost.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(splash).peekNextStartedActivity() != null;
		});
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainTabHostActivity host = Robolectric.buildActivity(MainTabHostActivity.class, next).setup().get();
		CasesTabActivity tab = (CasesTabActivity) AppHost.tabs(host).getActivity("tab1");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		AppHost.waitFor(() -> tab.caseAdapter.getCount() > 0);
		return tab;
	}

	@Test
	public void listShowsTheCityCasesPageByPage() {
		HomeApp.getInstance().setNotFirstLaunch();
		CasesTabActivity tab = start();
		assertEquals(10, tab.caseAdapter.getCount());
		assertEquals("越秀小户 现代简约一居", tab.cases.get(0).getName());
	}
}
