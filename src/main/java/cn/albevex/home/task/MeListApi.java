package cn.albevex.home.task;

import cn.albevex.home.Data.Order;
import cn.albevex.home.Data.OrderCompany;

import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server calls of the Me tab's lists: a signed POST to index.php?g=Phone&a=Me&d=action with
 * t, flat=1, the given fields (name, value, name, value...) and token. Also parses orders, which
 * several of these calls answer.
 */
final class MeListApi {
	private MeListApi() {
	}

	/** The reply text, or null when the request fails. */
	static String text(String action, Object... fields) {
		HashMap<String, String> shaParams = new HashMap<String, String>();
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		shaParams.put("t", timestamp);
		shaParams.put("flat", "1");
		for (int i = 0; i < fields.length; i += 2) {
			shaParams.put(String.valueOf(fields[i]), String.valueOf(fields[i + 1]));
		}
		for (String name : shaParams.keySet()) {
			nameValues.add(new BasicNameValuePair(name, shaParams.get(name)));
		}
		nameValues.add(new BasicNameValuePair("token", SignUtil.sign("YOUR_SIGN_SECRET", shaParams)));
		try {
			return HttpUtil.request("http://api.example/index.php?g=Phone&a=Me&d=" + action, nameValues);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The reply as JSON when its status is positive, else null. */
	static JSONObject call(String action, Object... fields) {
		try {
			JSONObject json = new JSONObject(text(action, fields));
			if (json.getInt("status") > 0) {
				return json;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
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
