package cn.albevex.home.task;

import cn.albevex.home.Data.Order;
import cn.albevex.home.Data.OrderCompany;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server calls of the Me tab's lists: BaseTask.call to index.php?g=Phone&a=Me&d=action with
 * the given fields (name, value, name, value...). Also parses orders, which several of these calls
 * answer.
 */
final class MeListApi {
	private MeListApi() {
	}

	/** The reply as JSON when its status is positive, else null. */
	static JSONObject call(String action, Object... fields) {
		JSONObject json = BaseTask.call("Me", action, fields);
		return json != null && json.optInt("status") > 0 ? json : null;
	}

	/** data.list of a positive reply, or null. */
	static JSONArray list(String action, Object... fields) {
		JSONObject json = call(action, fields);
		try {
			return json == null ? null : json.getJSONObject("data").getJSONArray("list");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The int data of a positive reply (an id), or null. */
	static Integer id(String action, Object... fields) {
		JSONObject json = call(action, fields);
		return json == null ? null : json.optInt("data");
	}

	/**
	 * Orders travel in the fields that the order form fills: createTime holds the name, payTime
	 * the phone, quantity and shipName the area, payType and remark the budget.
	 */
	static Order order(JSONObject item) throws JSONException {
		Order order = new Order();
		order.setOrderId(item.getInt("order_id"));
		order.setOrderNo(item.getString("order_no"));
		order.setStatus(item.getInt("status"));
		order.setDiscount(item.getInt("discount"));
		order.setCouponCode(item.getString("coupon_code"));
		order.setCreateTime(item.getString("name"));
		order.setPayTime(item.getString("phone"));
		order.setQuantity(item.getInt("area_id"));
		order.setShipName(item.getString("area"));
		order.setPayType(item.getInt("budget_id"));
		order.setRemark(item.getString("budget"));
		List<OrderCompany> companies = new ArrayList<OrderCompany>();
		JSONArray array = item.getJSONArray("companies");
		for (int i = 0; i < array.length(); i++) {
			OrderCompany company = new OrderCompany();
			company.setCompanyId(array.getJSONObject(i).getInt("company_id"));
			company.setCompanyName(array.getJSONObject(i).getString("company_name"));
			company.setAmount(array.getJSONObject(i).getInt("amount"));
			companies.add(company);
		}
		order.setCompanies(companies);
		return order;
	}
}
