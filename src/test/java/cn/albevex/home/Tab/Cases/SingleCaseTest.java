/*
 * Robolectric tests drive the case screen through each way the app opens it: a tap on the case
 * list's first picture, a row of the collect grid, and a push intent given to the main tab host.
 * Every screen is built from the intent the app last started, so the tests check the real
 * hand-over of extras. Several settings are static or process-wide: the case list filters, the
 * login flags on HomeApp, the MeTabActivity order-form presets and a sharing system property.
 * setUp and tearDown reset these so no test sees another's leftovers. Server work runs against
 * what AppHost.prepare sets up, and asynchronous results are awaited with AppHost.waitFor on a
 * condition.
 */
package cn.albevex.home.Tab.Cases;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.Data.CaseItem;
import cn.albevex.home.Data.Company;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.RealTabHost;
import cn.albevex.home.RealTabSpec;
import cn.albevex.home.ShadowPm;
import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.Tab.Companies.CompanyDetailActivity;
import cn.albevex.home.Tab.Me.LoginActivity;
import cn.albevex.home.Tab.Me.MeTabActivity;

import com.melrerex.adapter.CaseGridAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The case screen: opened from the list, the collect list or a push; collect, view, share, follow on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPm.class, RealTabHost.class, RealTabSpec.class})
public class SingleCaseTest {

	@Before
	public void setUp() throws Exception {
		// Prepares the app host and its server before any screen is built, since the case list
		// loads from it as soon as it starts.
		AppHost.prepare();
		// Called both before and after each test, so every test starts and ends with the same list
		// filters and the list's first row is the same case.
		CasesTabTest.allFilters();
	}

	@After
	public void tearDown() {
		// Clears the property that the sharing test sets, so no later test in the same process
		// sees a configured sharing user.
		System.clearProperty("sharesdk.Wechat.user");
		CasesTabTest.allFilters();
		// The order form's presets are static too: back to the user panel with nothing picked.
		MeTabActivity.viewMode = 2;
		MeTabActivity.selectedAreaId = -1;
		MeTabActivity.selectedBudgetId = -1;
	}

	/** Opens the case screen that the app has just started. */
	static SingleCaseActivity opened() {
		// getNextStartedActivity takes the oldest intent off the application's queue, so each call
		// consumes one start. The assert fails if that start was of another screen.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SingleCaseActivity.class.getName(), started.getComponent().getClassName());
		// setup() runs the activity up to resumed and visible, so its views are already filled
		// from the intent's extras when the test reads them.
		return Robolectric.buildActivity(SingleCaseActivity.class, started).setup().get();
	}

	/** Taps the big picture of the list's first row. */
	static SingleCaseActivity openFirst(CasesTabActivity tab) {
		// The row view is made straight from the adapter rather than taken from the laid-out list.
		// Clicking its firstImage starts the case screen, which opened() then builds.
		tab.caseAdapter.getView(0, null, tab.listView).findViewById(R.id.firstImage).performClick();
		return opened();
	}

	static String text(SingleCaseActivity single, int id) {
		return ((TextView) single.findViewById(id)).getText().toString();
	}

	static String tip() {
		// The collect result is shown as a popup window, not a toast, so the tip text is read from
		// the collect_message view of the latest popup.
		PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return ((TextView) tip.getContentView().findViewById(R.id.collect_message)).getText().toString();
	}

	static void logIn(String userId) {
		// Only the app singleton's flags are set, with no server login. The collect click reads
		// them, and without them it leads to the login screen, as the no-login test shows.
		HomeApp.getInstance().setLoggedIn(true);
		HomeApp.getInstance().setLoginUserId(userId);
	}

	@Test
	public void caseShowsItsPicturesAndTheViewerGivesBackItsPage() {
		SingleCaseActivity single = openFirst(CasesTabTest.start());
		assertEquals("小户型田园", text(single, R.id.case_name_text));
		assertEquals("小户型田园，实景案例。", text(single, R.id.case_description_text));
		assertEquals("青禾设计 | 装修案例", text(single, R.id.case_title_text));
		// The page hint is 1-based, current then total: the first row's case has three pictures.
		assertEquals("1 | 3", text(single, R.id.guide_hint_page));

		// Passing false turns off smooth scrolling, so the hint must already read the second of
		// three without waiting.
		single.viewPager.setCurrentItem(1, false);
		assertEquals("2 | 3", text(single, R.id.guide_hint_page));
		// The visible page is the child whose left edge equals the pager's scroll offset; only
		// that one is clicked, and it starts the picture viewer for a result.
		for (int i = 0; i < single.viewPager.getChildCount(); i++) {
			if (single.viewPager.getChildAt(i).getLeft() == single.viewPager.getScrollX()) {
				single.viewPager.getChildAt(i).performClick();
			}
		}
		Intent view = shadowOf(single).getNextStartedActivityForResult().intent;
		SingleCaseImageActivity viewer = Robolectric.buildActivity(SingleCaseImageActivity.class, view).setup().get();
		assertEquals("2 | 3", ((TextView) viewer.findViewById(R.id.single_pageindex_text)).getText().toString());
		viewer.viewPager.setCurrentItem(2);
		assertEquals("3 | 3", ((TextView) viewer.findViewById(R.id.single_pageindex_text)).getText().toString());
		// The save behind next_arrow is only tapped once the third picture's disc-cache file
		// exists. The toast then names a file ending in 3.png, the third picture.
		AppHost.waitFor(() -> ImageLoader.getInstance().getDiscCache().get(viewer.imageUrls.get(2)).exists());
		viewer.findViewById(R.id.next_arrow).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().matches("图片已保存到.*/3.png"));
		// Going back sets the viewer's result. receiveResult hands it to the case screen with the
		// viewer's own code and intent, and the screen moves its pager to index 2, the page last
		// shown in the viewer.
		viewer.onBackPressed();
		shadowOf(single).receiveResult(view, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
		assertEquals(2, single.viewPager.getCurrentItem());
		assertEquals("3 | 3", text(single, R.id.guide_hint_page));
	}

	@Test
	public void collectAndCancelReachTheServerAndTheList() {
		logIn("7301");
		CasesTabActivity tab = CasesTabTest.start();
		SingleCaseActivity single = openFirst(tab);
		CheckBox collect = single.collectCheckBox;
		assertFalse(collect.isChecked());

		// The first click collects. The server's collect id is only known once the asynchronous
		// request returns, hence the wait for a positive id.
		collect.performClick();
		AppHost.waitFor(() -> single.caseInfo.getCollectId() > 0);
		assertTrue(collect.isChecked());
		assertEquals("收藏成功", tip());
		int collectId = single.caseInfo.getCollectId();
		// The list row learns of the change without a reload. The pull refresh that follows
		// reloads from the server, proving it kept the collect under the same id.
		AppHost.waitFor(() -> "1".equals(tab.cases.get(0).getCollect()));
		CasesTabTest.reloaded(tab, () -> tab.listView.startRefresh());
		assertEquals("1", tab.cases.get(0).getCollect());
		assertEquals(collectId, tab.cases.get(0).getCollectId());

		// The second click cancels, and the case's collect id goes back to 0 once the server
		// agrees.
		collect.performClick();
		AppHost.waitFor(() -> single.caseInfo.getCollectId() == 0);
		assertFalse(collect.isChecked());
		assertEquals("已取消收藏", tip());
		AppHost.waitFor(() -> "0".equals(tab.cases.get(0).getCollect()));
		CasesTabTest.reloaded(tab, () -> tab.listView.startRefresh());
		assertEquals("0", tab.cases.get(0).getCollect());
	}

	@Test
	public void collectWithoutLoginOpensTheLoginAndWorksAfterIt() {
		// Here the row is made with a null parent; the click still starts the case screen.
		CasesTabTest.start().caseAdapter.getView(0, null, null).findViewById(R.id.firstImage).performClick();
		ActivityController<SingleCaseActivity> screen = Robolectric.buildActivity(SingleCaseActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		SingleCaseActivity single = screen.get();
		single.collectCheckBox.performClick();
		// Without login the click is reverted: the box stays unchecked and the login screen is
		// started instead.
		assertFalse(single.collectCheckBox.isChecked());
		assertEquals(LoginActivity.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());

		// The pause and resume around logIn stand for the trip to the login screen. After it, the
		// same box collects normally.
		screen.pause();
		logIn("7304");
		screen.resume();
		single.collectCheckBox.performClick();
		AppHost.waitFor(() -> single.caseInfo.getCollectId() > 0);
		assertEquals("收藏成功", tip());
	}

	/** The collect list (Me) opens its cases with "tip": cancelling asks first, then closes the case. */
	@Test
	public void cancelFromTheCollectListAsksFailsOnAStaleCollectAndClosesWhenDone() {
		logIn("7302");
		CasesTabActivity tab = CasesTabTest.start();
		SingleCaseActivity single = openFirst(tab);
		single.collectCheckBox.performClick();
		AppHost.waitFor(() -> single.caseInfo.getCollectId() > 0);

		// stale is the very Case object the screen holds, so changing its collect id also changes
		// what the collect list passes on.
		Case stale = single.caseInfo;
		int collectId = stale.getCollectId();
		// Shifting the id by 1000 makes it one the server did not hand out. The cancel below is
		// refused, the box is checked again and the failure tip shows.
		stale.setCollectId(collectId + 1000);
		SingleCaseActivity fromList = openFromCollectList(tab, stale);
		assertTrue(fromList.collectCheckBox.isChecked());
		fromList.collectCheckBox.performClick();
		// Screens opened from the collect list ask before cancelling; only the positive button
		// sends the request.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> fromList.collectCheckBox.isChecked());
		assertEquals("取消收藏失败", tip());

		// Restoring the real collect id lets the next cancel succeed.
		stale.setCollectId(collectId);
		SingleCaseActivity again = openFromCollectList(tab, stale);
		again.collectCheckBox.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the negative button's handling finish, after which the box
		// must still be checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.collectCheckBox.isChecked());
		again.collectCheckBox.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> again.caseInfo.getCollectId() == 0);
		assertFalse(again.collectCheckBox.isChecked());
		assertEquals("已取消收藏", tip());
		// Dismissing the success tip closes the screen, which is how a case opened from the
		// collect list leaves once it is no longer collected.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		assertTrue(again.isFinishing());
	}

	static SingleCaseActivity openFromCollectList(CasesTabActivity tab, Case c) {
		CaseItem item = new CaseItem();
		// The grid is keyed by collect id, and the item's index is that same id, so a one-entry
		// map gives the adapter exactly row 0.
		item.setIndex(c.getCollectId());
		item.setCaseData(c);
		// The adapter is built standalone with the tab as its context; a tap on its left cover
		// starts the case screen with the item's case.
		new CaseGridAdapter(tab, Map.of(c.getCollectId(), item)).getView(0, null, null).findViewById(R.id.left_cover).performClick();
		return opened();
	}

	@Test
	public void pushedCaseIsLoadedByItsId() {
		// The pushed case carries only its id, so every shown field must come from a load by id.
		Case pushed = new Case();
		pushed.setId(5);
		Intent push = new Intent(RuntimeEnvironment.getApplication(), MainTabHostActivity.class)
				.putExtra("push_type", 1).putExtra("case", pushed);
		// The app is marked as already launched before the tab host starts with the push intent.
		HomeApp.getInstance().setNotFirstLaunch();
		CasesTabTest.start(push);
		SingleCaseActivity single = opened();
		AppHost.waitFor(() -> text(single, R.id.case_name_text).equals("海珠小区 美式三居"));
		// The case loaded by id 5 has five pictures, shown from the first.
		assertEquals("1 | 5", text(single, R.id.guide_hint_page));
	}

	/** The company row opens the page of the case's company, which the server fills with its details and cases. */
	@Test
	public void companyRowOpensAPageOfTheCasesCompanyWithThisCase() {
		SingleCaseActivity single = openFirst(CasesTabTest.start());
		single.findViewById(R.id.company_arrow_layout).performClick();
		CompanyDetailActivity page = Robolectric.buildActivity(CompanyDetailActivity.class,
				shadowOf(single).getNextStartedActivity()).setup().get();
		// The company page fills this container with one child per case of the company, once the
		// server answers.
		android.view.ViewGroup cases = (android.view.ViewGroup) page.findViewById(R.id.casesContainer);
		AppHost.waitFor(() -> ((TextView) page.findViewById(R.id.descriptionText)).length() > 0 && cases.getChildCount() == 1);
		assertEquals("青禾设计，专注家装设计与施工。", ((TextView) page.findViewById(R.id.descriptionText)).getText().toString());
		assertEquals("020-88000102", ((TextView) page.findViewById(R.id.phoneText)).getText().toString());
		// Each case row keeps its Case in the imageLayout1 tag, so the single child must be the
		// case that was open.
		assertEquals(single.caseInfo.getId(), ((Case) cases.getChildAt(0).findViewById(R.id.imageLayout1).getTag()).getId());
	}

	@Test
	public void caseSharesToWeChatAndLeadsToItsCompanyAndTheOrderForm() {
		// tearDown clears this property again. With it set, the share below ends with the success
		// toast.
		System.setProperty("sharesdk.Wechat.user", "wx1,Tom");
		SingleCaseActivity single = openFirst(CasesTabTest.start());
		single.findViewById(R.id.case_comment_button).performClick();
		AppHost.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

		single.findViewById(R.id.company_arrow_layout).performClick();
		Intent company = shadowOf(single).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
		// The company row passes the case's company as a serializable extra, here company 102.
		assertEquals(102, ((Company) company.getSerializableExtra("company")).getCompanyId());

		// bt_menu opens the Me tab at index 4 and writes the order form's static presets: view
		// mode 1 and area 12. This is why tearDown sets them back.
		single.findViewById(R.id.bt_menu).performClick();
		Intent me = shadowOf(single).getNextStartedActivity();
		assertEquals(4, me.getIntExtra("tabIndex", 0));
		assertEquals(1, MeTabActivity.viewMode);
		assertEquals(12, MeTabActivity.selectedAreaId);
	}
}
