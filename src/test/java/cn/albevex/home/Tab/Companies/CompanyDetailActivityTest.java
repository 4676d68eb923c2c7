/*
 * Checks CompanyDetailActivity under Robolectric. The page is opened three ways: from a row of the
 * companies tab, from a collected-company row, or from an Intent carrying a Company. Tests compare
 * what the page shows with what the server holds, which serverCompany reads by calling
 * CompanyDetailTask on the test thread. They also follow the page's broadcasts, tip popups and
 * started activities. The collect state is read from collectButton's selection and from the
 * Company's scale and founded fields, where founded carries the collect id.
 */
package cn.albevex.home.Tab.Companies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.Data.Company;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.Tab.Cases.SingleCaseActivity;
import cn.albevex.home.Tab.MainTabHostActivity;
import cn.albevex.home.Tab.Me.LoginActivity;
import cn.albevex.home.Tab.Me.MeTabActivity;
import cn.albevex.home.Tab.Me.PromotionActivity;
import cn.albevex.home.task.CollectCompanyTask;
import cn.albevex.home.task.CompanyDetailTask;

import com.melrerex.adapter.CollectCompanyAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company's page: its details, cases and promotions, collecting it and booking it. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {
	/**
	 * JUnit builds a new instance for each test, so each test logs in as a new user id, and
	 * collects from other tests never belong to it.
	 */
	private final String uid = "co" + System.nanoTime();

	@Before
	public void prepare() throws Exception {
		AppHost.prepare();
	}

	private void logIn() {
		// Login is set on HomeApp directly, without going through LoginActivity.
		HomeApp.getInstance().setLoggedIn(true);
		HomeApp.getInstance().setLoginUserId(uid);
	}

	/** Opens the page as a tap on a row of the companies tab does. */
	private CompanyDetailActivity openFromList(int row) {
		CompaniesTabActivity list = Robolectric.buildActivity(CompaniesTabActivity.class).setup().get();
		// This is the same wait as in the companies tab test: tab one must hold the server's 20
		// before a row is clicked.
		AppHost.waitFor(() -> !list.tabOneLoaded && list.tabOneCompanies.size() == 20);
		// The click goes to the row's container view, which is the view that starts the detail
		// page.
		list.tabOneAdapter.getView(row, null, list.tabOneList).findViewById(R.id.container).performClick();
		return open(shadowOf(list).getNextStartedActivity());
	}

	private CompanyDetailActivity open(Intent intent) {
		// The start intent is checked to target CompanyDetailActivity before the page is built
		// from it.
		assertEquals(CompanyDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the tip popup shown last, or null. */
	private static String tip() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// It returns null while no popup has been shown, which lets tests wait on tip() != null.
		return popup == null ? null : ((TextView) popup.getContentView().findViewById(R.id.text)).getText().toString();
	}

	private Company serverCompany(int bid) {
		// doInBackground is called directly, so the server's copy of the company is read
		// synchronously without starting the task.
		return (Company) new CompanyDetailTask(null, false).doInBackground(bid);
	}

	@Test
	public void showsTheCompanyItsCasesAndPromotionsAndOpensThem() {
		CompanyDetailActivity page = openFromList(0);
		ViewGroup cases = (ViewGroup) page.findViewById(R.id.casesContainer);
		ViewGroup promotions = (ViewGroup) page.findViewById(R.id.promotionContainer);
		// A case list cached by an earlier visit shows first; the server's list arrives in page.cases.
		AppHost.waitFor(() -> page.cases != null && cases.getChildCount() == 2 && promotions.getChildCount() == 2);
		assertEquals("木石装饰", text(page, R.id.nameText));
		assertEquals("已有30预约", text(page, R.id.bookingText));
		assertEquals("020-88000101", text(page, R.id.phoneText));
		// The second case row keeps its right slot, imageLayout2, hidden.
		assertEquals(View.GONE, cases.getChildAt(1).findViewById(R.id.imageLayout2).getVisibility());

		// A case collected on its own page opens from here as collected.
		page.sendBroadcast(new Intent("cn.albevex.home.add_collect").putExtra("type", 1).putExtra("param", 9002)
				.putExtra("collect_id", 5));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		cases.getChildAt(0).findViewById(R.id.imageLayout2).performClick();
		Case opened = (Case) shadowOf(page).getNextStartedActivity().getExtras().getSerializable("case");
		assertEquals("两居北欧风", opened.getName());
		assertEquals(5, opened.getCollectId());

		// The second promotion has no body: no arrow, no page.
		assertEquals(View.GONE, promotions.getChildAt(1).findViewById(R.id.right_arrow).getVisibility());
		assertFalse(promotions.getChildAt(1).hasOnClickListeners());
		// The first promotion opens PromotionActivity with a Company whose status is 501, whose
		// industry is the title shown on the companies list badge, and whose website is the HTML
		// body.
		promotions.getChildAt(0).performClick();
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(PromotionActivity.class.getName(), intent.getComponent().getClassName());
		Company company = (Company) intent.getSerializableExtra("company");
		assertEquals(501, company.getStatus());
		assertEquals("签约立减2000元", company.getIndustry());
		assertEquals("<p>本月签约立减<b>2000</b>元。</p>", company.getWebsite());
	}

	/** A case of the page opens with its pictures and company, and collecting it reaches the server. */
	@Test
	public void aCaseOfThePageOpensAndCollects() {
		// Logging in first lets the case's collect go to the server instead of the login page.
		logIn();
		CompanyDetailActivity page = openFromList(0);
		ViewGroup cases = (ViewGroup) page.findViewById(R.id.casesContainer);
		AppHost.waitFor(() -> page.cases != null && cases.getChildCount() == 2);
		// Row 1's left slot holds case 9001, as the broadcast's param confirms.
		cases.getChildAt(1).findViewById(R.id.imageLayout1).performClick();
		Activity single = Robolectric.buildActivity(SingleCaseActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals("三居现代简约", text(single, R.id.case_name_text));
		assertEquals("木石装饰 | 装修案例", text(single, R.id.case_title_text));
		// The picture counter starts at 1 of 3.
		assertEquals("1 | 3", text(single, R.id.guide_hint_page));
		single.findViewById(R.id.checkbox_case_collect).performClick();
		// The collect is done once the add_collect broadcast goes out, and that broadcast carries
		// a new positive collect id.
		AppHost.waitFor(() -> lastBroadcast("cn.albevex.home.add_collect") != null);
		assertEquals(9001, lastBroadcast("cn.albevex.home.add_collect").getIntExtra("param", 0));
		assertTrue(lastBroadcast("cn.albevex.home.add_collect").getIntExtra("collect_id", 0) > 0);
		assertTrue(((android.widget.CheckBox) single.findViewById(R.id.checkbox_case_collect)).isChecked());
	}

	@Test
	public void collectsAndUncollectsTheCompany() {
		logIn();
		// Row 3 is company 104.
		CompanyDetailActivity page = openFromList(3);
		page.collectButton.performClick();
		AppHost.waitFor(() -> page.collectButton.isSelected());
		assertEquals("收藏成功", tip());
		// After the collect, the page keeps the collect id in company.founded, and the server's
		// record holds the same value.
		int collectId = page.company.getFounded();
		assertEquals(collectId, serverCompany(104).getFounded());
		Intent sent = lastBroadcast("cn.albevex.home.add_collect");
		assertEquals(104, sent.getIntExtra("param", 0));
		assertEquals(collectId, sent.getIntExtra("collect_id", 0));

		// A second click on the same page uncollects with no dialog to answer. It sets the
		// server's scale to 0 and leaves the page open.
		page.collectButton.performClick();
		AppHost.waitFor(() -> !page.collectButton.isSelected());
		assertEquals("已取消收藏", tip());
		assertEquals(0, serverCompany(104).getScale());
		assertEquals(collectId, lastBroadcast("cn.albevex.home.cancel_collect").getIntExtra("collect_id", 0));
		assertFalse(page.isFinishing());
	}

	private static Intent lastBroadcast(String action) {
		// Every broadcast so far is scanned and the last one with this action is kept, or null is
		// returned if none was sent.
		Intent found = null;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				found = intent;
			}
		}
		return found;
	}

	@Test
	public void collectingWithoutLoginOpensTheLoginAndCollectsOnceBack() {
		org.robolectric.android.controller.ActivityController<CompanyDetailActivity> controller = Robolectric.buildActivity(
				CompanyDetailActivity.class, new Intent().putExtra("company", serverCompany(106))).setup();
		CompanyDetailActivity page = controller.get();
		// The user is not logged in, so the click starts LoginActivity and leaves the button
		// unselected.
		page.collectButton.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertFalse(page.collectButton.isSelected());

		// Stopping, logging in, then restarting and resuming stands for a return from the login
		// screen, and the next click then collects.
		controller.pause().stop();
		logIn();
		controller.restart().resume();
		page.collectButton.performClick();
		AppHost.waitFor(() -> page.collectButton.isSelected());
		assertEquals("收藏成功", tip());
	}

	@Test
	public void fromTheCollectListAnUncollectAsksAndThenClosesThePage() {
		logIn();
		// The collect is made on the server first, and its id keys the map that the adapter is
		// built from.
		int collectId = (Integer) new CollectCompanyTask(null, false).doInBackground(uid, 102);
		CollectCompany collected = new CollectCompany();
		collected.setCollectId(collectId);
		collected.setCompany(serverCompany(102));
		Map<Integer, CollectCompany> map = new LinkedHashMap<Integer, CollectCompany>();
		map.put(collectId, collected);
		// A bare Activity hosts the adapter, so the row's click is recorded as an activity started
		// from it.
		Activity me = Robolectric.buildActivity(Activity.class).setup().get();
		View row = new CollectCompanyAdapter(me, map).getView(0, null, null);
		assertEquals("设计费全免", ((TextView) row.findViewById(R.id.title)).getText().toString());
		row.performClick();
		CompanyDetailActivity page = open(shadowOf(me).getNextStartedActivity());
		assertTrue(page.collectButton.isSelected());

		// Opened from the collect list, the uncollect asks first, and BUTTON_POSITIVE confirms it.
		page.collectButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> !page.collectButton.isSelected());
		assertEquals(0, serverCompany(102).getScale());
		// The page is checked as finishing after the tip popup is dismissed.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		assertTrue(page.isFinishing());
	}

	@Test
	public void aRefusedUncollectKeepsTheCollectAndSaysSo() {
		logIn();
		Company company = serverCompany(105);
		// Scale 1 and collect id 999999 mark the company as collected on the page. The server
		// refuses to remove that collect, so the button and the id stay as they were.
		company.setScale(1);
		company.setFounded(999999);
		CompanyDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
				.putExtra("company", company));
		page.collectButton.performClick();
		AppHost.waitFor(() -> tip() != null);
		assertEquals("取消收藏失败", tip());
		assertTrue(page.collectButton.isSelected());
		assertEquals(999999, page.company.getFounded());
	}

	@Test
	public void aRefusedCollectSaysSo() {
		logIn();
		CompanyDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
				.putExtra("company", new Company(999, 99, "无此公司", 289)));
		page.collectButton.performClick();
		AppHost.waitFor(() -> tip() != null);
		assertEquals("收藏失败", tip());
		assertFalse(page.collectButton.isSelected());
	}

	@Test
	public void aCompanyOpenedFromACaseIsFilledInFromTheServer() {
		// As a case page builds it: bid, company_id, name, siteid only. No city is stored yet, so
		// its cases are asked for in the site's city, as the list does.
		Company fromCase = new Company(101, 11, "木石装饰", 289);
		CompanyDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
				.putExtra("company", fromCase));
		ViewGroup cases = (ViewGroup) page.findViewById(R.id.casesContainer);
		AppHost.waitFor(() -> text(page, R.id.descriptionText).length() > 0 && cases.getChildCount() == 2);
		assertEquals("木石装饰，专注家装设计与施工。", text(page, R.id.descriptionText));
		assertEquals("020-88000101", text(page, R.id.phoneText));
		// The loaded details are stored under the company's tab (class) and id.
		CompanyCache stored = new CompanyCache(page);
		stored.loadCompanies();
		// The outer key is the company's level and the inner key is bid 101. The stored email
		// field holds the phone number the page shows.
		assertEquals("020-88000101", stored.getCompanies().get(page.company.getLevel()).get(101).getEmail());
	}

	@Test
	public void bookingOpensTheMeTabsOrderFormForTheCompany() {
		CompanyDetailActivity page = openFromList(0);
		// The row-0 company is bid 101 with company_id 11 and siteid 289, as
		// aCompanyOpenedFromACaseIsFilledInFromTheServer builds it. Those values become
		// MeTabActivity's area and budget.
		page.findViewById(R.id.promoteButton).performClick();
		assertEquals(1, MeTabActivity.viewMode);
		assertEquals(11, MeTabActivity.selectedAreaId);
		assertEquals(289, MeTabActivity.selectedBudgetId);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(MainTabHostActivity.class.getName(), intent.getComponent().getClassName());
		// Tab index 4 is the host's tab_wo tab, as MainTabHostTest shows.
		assertEquals(4, intent.getIntExtra("tabIndex", 0));
	}
}
