/*
 * Checks MainTabHostActivity under Robolectric with the project's ShadowPm, RealTabHost and
 * RealTabSpec shadows. A tab button switches the TabHost and is the only one selected. A start
 * intent with a tab index reaches the running host through newIntent. The sliding category menu
 * loads its groups, and a child opens StyleWaterFallActivity. setup() takes the host through its
 * full start before each test.
 */
package cn.albevex.home.Tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import cn.albevex.home.AppHost;
import cn.albevex.home.R;
import cn.albevex.home.RealTabHost;
import cn.albevex.home.RealTabSpec;
import cn.albevex.home.ShadowPm;
import cn.albevex.home.Tab.Companies.CompaniesTabActivity;
import cn.albevex.home.Tab.Styles.StyleWaterFallActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main tab host: five tabs run as activities, switching from elsewhere, and the sliding category menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPm.class, RealTabHost.class, RealTabSpec.class})
public class MainTabHostTest {
	private ActivityController<MainTabHostActivity> controller;
	private MainTabHostActivity host;

	@Before
	public void start() throws Exception {
		AppHost.prepare();
		controller = Robolectric.buildActivity(MainTabHostActivity.class).setup();
		host = controller.get();
	}

	@Test
	public void tabButtonRunsItsTabAndIsTheOnlyOneSelected() {
		host.findViewById(R.id.tab_guangchang).performClick();
		// Button tab_guangchang is index 3, and its activity id is tab4, one past the index.
		assertEquals(3, host.tabHost.getCurrentTab());
		assertTrue(host.localActivityManager.getActivity("tab4") instanceof CompaniesTabActivity);
		assertTrue(host.findViewById(R.id.tab_guangchang).isSelected());
		assertFalse(host.findViewById(R.id.tab_case).isSelected());
	}

	@Test
	public void startWithATabIndexSwitchesTheRunningHost() {
		// The intent that start sends is handed to the running host with newIntent, as a launch
		// into an existing host would be.
		MainTabHostActivity.start(host, 4);
		Intent intent = shadowOf(host).getNextStartedActivity();
		controller.newIntent(intent);
		assertEquals(4, host.tabHost.getCurrentTab());
		assertTrue(host.findViewById(R.id.tab_wo).isSelected());
	}

	@Test
	public void categoryMenuFetchesItsTreeOnOpenAndAChildOpensItsRenderings() {
		// slidingMenu is static, so the menu is reached without the host instance.
		MainTabHostActivity.slidingMenu.toggle(true);
		ExpandableListView list = (ExpandableListView) host.findViewById(R.id.category_list);
		// The six groups load after the menu opens.
		AppHost.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 6);
		list.expandGroup(1);
		shadowOf(Looper.getMainLooper()).idle();
		// The child's flat position minus the first visible position gives its index among the
		// list's child views.
		int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
		// The looper is advanced by 300 ms before the started activity is looked for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(StyleWaterFallActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getIntExtra("styleid", 0) > 0);
	}
}
