/*
 * Drives the order form of the Me tab, which the static MeTabActivity.viewMode selects before the
 * activity is built. form sets the mode, opens the tab and fills in the name and phone.
 * backToTheUserPanel resets the mode and the picked area and budget ids after each test, because
 * these statics outlive it. Picker and company results reach the tab through deliverResult, and
 * each published order is read back through a new OrderListActivity.
 */
package cn.albevex.home.Tab.Me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order form of the Me tab: publishing a decoration order and viewing the latest one. */
@RunWith(RobolectricTestRunner.class)
public class MeTabOrderTest {

	@After
	public void backToTheUserPanel() {
		// Resetting to 2 and -1 keeps later tests from opening on the form or carrying a picked
		// area or budget.
		MeTabActivity.viewMode = 2;
		MeTabActivity.selectedAreaId = -1;
		MeTabActivity.selectedBudgetId = -1;
	}

	static MeTabActivity form(String name, String phone) throws Exception {
		AppHost.prepare();
		// Set before the build so the activity opens on the form rather than the user panel.
		MeTabActivity.viewMode = 1;
		MeTabActivity tab = Robolectric.buildActivity(MeTabActivity.class).setup().get();
		((EditText) tab.findViewById(R.id.name_edit)).setText(name);
		((EditText) tab.findViewById(R.id.phone_edit)).setText(phone);
		return tab;
	}

	static String text(MeTabActivity tab, int id) {
		return ((TextView) tab.findViewById(id)).getText().toString();
	}

	@Test
	public void userPublishesAnOrderWithAreaAndBudget() throws Exception {
		MeListsHost.login();
		MeTabActivity tab = form("王女士", "13700000007");
		// The picker screens answer through the tab host.
		tab.deliverResult(3, Activity.RESULT_OK, new Intent().putExtra("id", 3).putExtra("title", "90-120㎡"));
		// Request codes 3 and 4 carry the area and budget picks, each with the id to send and the
		// title to show.
		tab.deliverResult(4, Activity.RESULT_OK, new Intent().putExtra("id", 4).putExtra("title", "20万以上"));
		tab.findViewById(R.id.submit_btn).performClick();
		// Publishing is asynchronous; the tab switches to the existing-order view once the server
		// answers.
		AppHost.waitFor(() -> tab.findViewById(R.id.existing_order_scroll).getVisibility() == View.VISIBLE);
		assertEquals("王女士", text(tab, R.id.order_name));
		assertEquals("90-120㎡", text(tab, R.id.order_address));
		assertEquals("20万以上", text(tab, R.id.order_budget));
		assertEquals("优惠码已生成，请选择装修公司", text(tab, R.id.order_status));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.select_company_button).getVisibility());
		// The server lists it among the user's orders, with the picked ids.
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		AppHost.waitFor(() -> list.orders.size() > 0 && !list.refreshing);
		// The listed order returns the entered name from getCreateTime, and the area and budget
		// ids from getQuantity and getPayType, so the form sent 3 and 4.
		assertEquals("王女士", list.orders.get(0).getCreateTime());
		assertEquals(3, list.orders.get(0).getQuantity());
		assertEquals(4, list.orders.get(0).getPayType());
	}

	@Test
	public void publishedOrderGoesToTheChosenCompany() throws Exception {
		MeListsHost.login();
		MeTabActivity tab = form("周女士", "13700000011");
		tab.findViewById(R.id.submit_btn).performClick();
		AppHost.waitFor(() -> tab.findViewById(R.id.existing_order_scroll).getVisibility() == View.VISIBLE);
		// The tab host starts the pick, and hands its answer back to the tab.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// With a parent set, the select button's start goes through the host, so the started
		// intent is read from the host's shadow.
		shadowOf(tab).setParent(host);
		tab.findViewById(R.id.select_company_button).performClick();
		Intent toSelect = shadowOf(host).getNextStartedActivityForResult().intent;
		OrderSelectCompanyAcitivty select = Robolectric.buildActivity(OrderSelectCompanyAcitivty.class, toSelect).setup().get();
		((LinearLayout) select.findViewById(R.id.company_container)).getChildAt(0).performClick();
		// The picker finishes itself once the server has taken the pick.
		AppHost.waitFor(select::isFinishing);
		// Request code 2 carries the company pick; the picker's own result code and intent are
		// passed on unchanged.
		tab.deliverResult(2, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		AppHost.waitFor(() -> "优惠码已发送给装修公司".equals(text(tab, R.id.order_status)));
		// Once the order has been sent to a company, it offers no further pick.
		assertEquals(View.GONE, tab.findViewById(R.id.select_company_button).getVisibility());
	}

	/** Booked from a company's page (its company_id and city preset), the order offers that company first. */
	@Test
	public void orderBookedFromACompanyOffersThatCompanyFirst() throws Exception {
		MeListsHost.login();
		MeTabActivity tab = form("孙先生", "13700000010");
		// The statics are set after form has built the tab and still reach the order, so they are
		// read at submit time.
		MeTabActivity.selectedAreaId = 13;
		MeTabActivity.selectedBudgetId = 289;
		tab.findViewById(R.id.submit_btn).performClick();
		AppHost.waitFor(() -> tab.findViewById(R.id.existing_order_scroll).getVisibility() == View.VISIBLE);
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		AppHost.waitFor(() -> list.orders.size() > 0 && !list.refreshing);
		assertEquals("孙先生", list.orders.get(0).getCreateTime());
		// The preset company comes first among the order's companies.
		assertEquals("安居装饰", list.orders.get(0).getCompanies().get(0).getCompanyName());
	}

	@Test
	public void formNeedsANameAndAMobileNumber() throws Exception {
		MeTabActivity tab = form(" ", "13700000008");
		tab.findViewById(R.id.submit_btn).performClick();
		// A name of only a space counts as empty; the check runs before any request, so the toast
		// is there at once without waiting.
		assertEquals("请输入您的姓名以方便联系你", ShadowToast.getTextOfLatestToast());
		((EditText) tab.findViewById(R.id.name_edit)).setText("赵先生");
		((EditText) tab.findViewById(R.id.phone_edit)).setText("2370000000");
		// A number starting with 2 is refused as not a mobile number.
		tab.findViewById(R.id.submit_btn).performClick();
		assertEquals("请正确输入您的手机号码", ShadowToast.getTextOfLatestToast());
		// After a refusal the form stays up.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.new_order_scroll).getVisibility());
	}

	@Test
	public void guestOrderIsKeptOnTheDeviceAndViewedAgain() throws Exception {
		// No area or budget picked: they go as none.
		MeTabActivity tab = form("钱先生", "13700000009");
		// With no login, the order is kept on the device for the guest.
		tab.findViewById(R.id.submit_btn).performClick();
		AppHost.waitFor(() -> tab.findViewById(R.id.existing_order_scroll).getVisibility() == View.VISIBLE);
		// A guest gets the status asking to log in before picking a company.
		assertEquals("优惠码已生成，登录后可选择装修公司", text(tab, R.id.order_status));

		// The order tab button brings the form back and hides the shown order; view_order_btn then
		// shows the kept order again.
		tab.findViewById(R.id.tab_order_btn).performClick();
		assertEquals(View.GONE, tab.findViewById(R.id.existing_order_scroll).getVisibility());
		tab.findViewById(R.id.view_order_btn).performClick();
		AppHost.waitFor(() -> tab.findViewById(R.id.existing_order_scroll).getVisibility() == View.VISIBLE);
		assertEquals("钱先生", text(tab, R.id.order_name));

		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		// The guest list comes from the cache and is checked against the server, so status 1
		// appears only after that check returns.
		AppHost.waitFor(() -> list.orders.size() == 1 && list.orders.get(0).getStatus() == 1);
		assertEquals("钱先生", list.orders.get(0).getCreateTime());
	}
}
