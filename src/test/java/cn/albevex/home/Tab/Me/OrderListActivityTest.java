/*
 * Drives the order list, an order's detail and the company picker against the stub server's orders
 * for user 1001. indexOf finds an order's place in the activity's list, and status reads that
 * order's row, shifting by one for the pull header. The tests follow an order from the list into
 * its detail and picker and back again. They also check a guest's cached orders against the
 * server, and check that a refused pick leaves the picker as it was.
 */
package cn.albevex.home.Tab.Me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.Data.Order;
import cn.albevex.home.Data.OrderCompany;
import cn.albevex.home.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order list, an order's detail and picking its company. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

	static int indexOf(List<Order> orders, int id) {
		for (int i = 0; i < orders.size(); i++) {
			if (orders.get(i).getOrderId() == id) {
				return i;
			}
		}
		// -1 marks an id that is not listed.
		return -1;
	}

	static String status(OrderListActivity list, int orderId) {
		// Adds one for the pull header at row 0; an order at index 0 is row 1.
		View row = MeListsHost.row(list.listView, indexOf(list.orders, orderId) + 1);
		return ((TextView) row.findViewById(R.id.status)).getText().toString();
	}

	@Test
	public void userOpensAnOpenOrderAndPicksItsCompany() throws Exception {
		AppHost.prepare();
		MeListsHost.login();
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		// Waits for order 1 itself, since the list loads in the background.
		AppHost.waitFor(() -> indexOf(list.orders, 1) >= 0);
		// The user's orders newest first; the removed one (4) and a guest's (5) are not listed.
		assertEquals(-1, indexOf(list.orders, 4));
		assertEquals(-1, indexOf(list.orders, 5));
		// Newest first puts higher ids above lower ones: 3, then 2, then 1.
		assertTrue(indexOf(list.orders, 3) < indexOf(list.orders, 2) && indexOf(list.orders, 2) < indexOf(list.orders, 1));
		assertEquals("不享受优惠", status(list, 3));
		assertEquals("优惠已使用", status(list, 2));
		assertEquals("优惠待使用", status(list, 1));

		// Clicking the card starts the detail with a plain start, which is read back from the
		// list's shadow.
		MeListsHost.row(list.listView, indexOf(list.orders, 1) + 1).findViewById(R.id.card_container).performClick();
		Intent toDetail = shadowOf(list).getNextStartedActivity();
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
		TextView detailStatus = (TextView) detail.findViewById(R.id.order_status);
		assertEquals("张先生", ((TextView) detail.findViewById(R.id.order_name)).getText().toString());
		assertEquals("60-90㎡", ((TextView) detail.findViewById(R.id.order_address)).getText().toString());
		assertEquals("优惠码已生成，请选择装修公司", detailStatus.getText().toString());

		detail.findViewById(R.id.select_company_button).performClick();
		// The detail starts the picker for a result, so its intent is kept for delivering the
		// answer.
		Intent toSelect = shadowOf(detail).getNextStartedActivityForResult().intent;
		OrderSelectCompanyAcitivty select = Robolectric.buildActivity(OrderSelectCompanyAcitivty.class, toSelect).setup().get();
		LinearLayout cells = (LinearLayout) select.findViewById(R.id.company_container);
		// The second cell is the company picked below.
		assertEquals("青禾设计", ((TextView) cells.getChildAt(1).findViewById(R.id.title)).getText().toString());
		cells.getChildAt(1).performClick();
		AppHost.waitFor(select::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

		// The picker's result is handed to the detail by hand, because the two activities were
		// built separately.
		shadowOf(detail).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		// The detail updates its status as soon as it receives the result, with no wait.
		assertEquals("优惠码已发送给装修公司", detailStatus.getText().toString());
		assertEquals(View.GONE, detail.findViewById(R.id.select_company_button).getVisibility());
		// The open list heard of the change; a new list shows what the server now holds.
		assertEquals(1, list.orders.get(indexOf(list.orders, 1)).getStatus());
		OrderListActivity again = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		AppHost.waitFor(() -> again.orders.size() > 0 && !again.refreshing);
		assertEquals("优惠已使用", status(again, 1));
		List<OrderCompany> companies = again.orders.get(indexOf(again.orders, 1)).getCompanies();
		// The picked second company now has amount 1 and the first has 0, so amount 1 marks the
		// chosen company.
		assertEquals(Arrays.asList(0, 1), Arrays.asList(companies.get(0).getAmount(), companies.get(1).getAmount()));
	}

	@Test
	public void guestListChecksEachOpenOrder() throws Exception {
		AppHost.prepare();
		// A guest's orders live only in the cache; 6 was removed on the server since.
		Map<Integer, Order> cached = new HashMap<Integer, Order>();
		// Both orders have a discount and a coupon, so both count as open and are checked on the
		// server.
		for (int id : new int[] {5, 6}) {
			Order o = new Order();
			o.setOrderId(id);
			o.setOrderNo("171850000" + id);
			o.setDiscount(1);
			o.setCouponCode("x");
			cached.put(id, o);
		}
		// Guest orders are cached under the key "logout"; they are saved before the list is built
		// so the list loads them.
		OrderCache cache = new OrderCache(null);
		cache.getOrders().put("logout", cached);
		cache.saveOrders();

		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		// Only order 5 survives, and status 1 comes from the server's answer.
		AppHost.waitFor(() -> list.orders.size() == 1 && list.orders.get(0).getStatus() == 1);
		assertEquals(5, list.orders.get(0).getOrderId());
		assertEquals("登录后查看", status(list, 5));
		cache.loadOrders();
		// Order 6 was dropped from the cache as well.
		assertEquals(new ArrayList<Integer>(Arrays.asList(5)), new ArrayList<Integer>(cache.getOrders().get("logout").keySet()));
		// The cached number is kept over the server's.
		assertEquals("1718500005", cache.getOrders().get("logout").get(5).getOrderNo());
	}

	@Test
	public void refusedPickKeepsTheChosenCompany() throws Exception {
		AppHost.prepare();
		MeListsHost.login();
		// Order 2 has its company already; the server refuses another pick.
		Order o = new Order();
		o.setOrderId(2);
		o.setCouponCode("015838");
		List<OrderCompany> companies = new ArrayList<OrderCompany>();
		for (int id : new int[] {11, 12}) {
			OrderCompany c = new OrderCompany();
			c.setCompanyId(id);
			c.setCompanyName("c" + id);
			// Company 11 carries amount 1, which marks it as already chosen.
			c.setAmount(id == 11 ? 1 : 0);
			companies.add(c);
		}
		o.setCompanies(companies);
		// The order goes in as an extra, so the picker opens without a list or a detail.
		Intent intent = new Intent().putExtra("order", o);
		OrderSelectCompanyAcitivty select = Robolectric.buildActivity(OrderSelectCompanyAcitivty.class, intent).setup().get();
		LinearLayout cells = (LinearLayout) select.findViewById(R.id.company_container);
		// Picking the other company asks the server, which refuses.
		cells.getChildAt(1).performClick();
		AppHost.waitFor(() -> "修改订单状态失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(select.isFinishing());
		// After the refusal, the check mark stays on company 11 and company 12 stays unmarked.
		assertEquals(View.VISIBLE, cells.getChildAt(0).findViewById(R.id.checked).getVisibility());
		assertEquals(View.INVISIBLE, cells.getChildAt(1).findViewById(R.id.checked).getVisibility());
	}
}
