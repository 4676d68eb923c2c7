/*
 * Exercises the styles tab and the renderings screen under Robolectric, with AppHost prepared
 * before each test. The tab activity loads eight styles, stores them in a StyleListCache and
 * starts the renderings screen with the chosen style's name and id. openRenderings builds the
 * renderings screen from a test's intent and advances the main looper so its delayed first load
 * runs. Tests then wait with AppHost.waitFor on the styles list, the page counters or the load
 * task's status. footer returns the list's last row, whose click asks for the next page.
 */
package cn.albevex.home.Tab.Styles;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.albevex.home.Tab.cache.StyleListCache;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The styles tab: the style galleries, the renderings of a style page by page, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class StylesBrowseTest {

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	@Test
	public void tabShowsStylesFromServerCachesThemAndOpensOneStyle() {
		StylesTabActivity tab = Robolectric.buildActivity(StylesTabActivity.class).setup().get();
		// The list fills after setup, so the test waits for all eight styles before reading them.
		AppHost.waitFor(() -> tab.styleList.size() == 8);
		assertEquals("现代简约", tab.styleList.get(0).getName());
		assertTrue(tab.styleGallery.isShown());
		// A fresh cache on the same context reads what the tab stored, so eight entries here show
		// the whole list was cached.
		StyleListCache cache = new StyleListCache(tab);
		cache.load();
		assertEquals(8, cache.getStyles().size());

		// The title gallery and the picture gallery show the same style.
		int position = tab.styleGallery.getSelectedItemPosition();
		assertEquals(tab.titleGallery.getSelectedItemPosition(), position);

		// A tap on a picture opens the renderings of that style.
		tab.styleGallery.performItemClick(tab.styleGallery.getSelectedView(), position, position);
		Intent started = shadowOf(tab).getNextStartedActivity();
		assertEquals(StyleWaterFallActivity.class.getName(), started.getComponent().getClassName());
		// The position is reduced modulo the eight styles before the extras are compared; position
		// 17, for example, gives index 1.
		int index = position % 8;
		assertEquals(tab.styleList.get(index).getName(), started.getStringExtra("StyleName"));
		// A missing extra yields -1, which fails the comparison against a real id.
		assertEquals(tab.styleList.get(index).getId(), started.getIntExtra("styleid", -1));
	}

	@Test
	public void secondBackWithinTwoSecondsExits() {
		StylesTabActivity tab = Robolectric.buildActivity(StylesTabActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(tab.isFinishing());
		// This second Back comes straight after the first, so it lands inside the two-second
		// window.
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(tab.isFinishing());
	}

	private StyleWaterFallActivity openRenderings(Intent intent) {
		// setClass points the caller's intent at the renderings activity, so callers only supply
		// extras.
		intent.setClass(RuntimeEnvironment.getApplication(), StyleWaterFallActivity.class);
		StyleWaterFallActivity list = Robolectric.buildActivity(StyleWaterFallActivity.class, intent).setup().get();
		// The first load starts half a second after the screen opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return list;
	}

	private static TextView footer(StyleWaterFallActivity list) {
		// The list view's adapter wraps the data with extra rows; the last one, at count - 1, is
		// the footer, and AppHost.find takes its TextView.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.listView.getAdapter();
		return AppHost.find(adapter.getView(adapter.getCount() - 1, null, list.listView), TextView.class);
	}

	@Test
	public void renderingsOfAStyleShowOnlyThatStyle() {
		StyleWaterFallActivity list = openRenderings(new Intent().putExtra("StyleName", "中式").putExtra("styleid", 2));
		// Waiting for the task to finish as well means no load is still running when the checks
		// start.
		AppHost.waitFor(() -> list.styles.size() == 4 && list.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		assertEquals("中式", ((TextView) list.findViewById(cn.albevex.home.R.id.styletitletext)).getText().toString());
		for (StyleDetail style : list.styles) {
			assertTrue(style.getTitle(), style.getTitle().startsWith("中式"));
		}
		// The wrapped count has two rows beyond the data, so subtracting them leaves the four
		// renderings.
		assertEquals(4, list.listView.getAdapter().getCount() - 2);
	}

	@Test
	public void loadMorePagesThroughAllRenderingsThenStops() {
		StyleWaterFallActivity list = openRenderings(new Intent().putExtra("StyleName", "全部"));
		AppHost.waitFor(() -> list.styles.size() == 12);
		// The style named here gives 26 renderings over three pages of twelve: 12, then 24, then
		// 26, so the last page holds two.
		assertEquals(3, list.totalPages);
		footer(list).performClick();
		AppHost.waitFor(() -> list.styles.size() == 24 && list.pageNumber == 2);
		footer(list).performClick();
		AppHost.waitFor(() -> list.styles.size() == 26 && list.pageNumber == 3);
		footer(list).performClick();
		// A click after the last page loads nothing; the footer text changes and the size stays at
		// 26.
		assertEquals("没有更多数据了", footer(list).getText().toString());
		assertEquals(26, list.styles.size());
		// Newest first, no rendering twice.
		assertEquals(26, list.styles.get(0).getId());
		assertEquals(1, list.styles.get(25).getId());

		// A refresh starts again from the first page.
		list.listView.startRefresh();
		// After a refresh the list holds only the first page again, 12 entries with pageNumber
		// back at 1.
		AppHost.waitFor(() -> list.styles.size() == 12 && list.pageNumber == 1);
	}

	@Test
	public void filtersThatMatchNothingSayNoData() {
		// No style name is given here, only type and budget filters.
		StyleWaterFallActivity list = openRenderings(new Intent().putExtra("typeid", 1).putExtra("budgetid", 4));
		AppHost.waitFor(() -> list.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		// idle runs whatever the finished task posted to the main looper, such as the tip popup,
		// before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.styles.size());
		// An empty result leaves the page count at 0.
		assertEquals(0, list.totalPages);
		android.widget.PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("暂无数据", ((TextView) tip.getContentView().findViewById(cn.albevex.home.R.id.tipContent)).getText().toString());
	}

	@Test
	public void tappingARenderingOpensItsDetailsAtThatPosition() {
		StyleWaterFallActivity list = openRenderings(new Intent().putExtra("StyleName", "局部").putExtra("partid", 3).putExtra("colorid", 3));
		AppHost.waitFor(() -> list.styles.size() == 5 && list.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		// Row 1 of the activity's own adapter, which has no header offset, is the second
		// rendering.
		list.adapter.getView(1, null, list.listView).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(StyleDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("position", -1));
		// The details screen gets the whole list as parcelables, so the entry at the passed
		// position carries the tapped id.
		assertEquals(list.styles.get(1).getId(), started.<StyleDetail>getParcelableArrayListExtra("styleList").get(1).getId());
	}
}
