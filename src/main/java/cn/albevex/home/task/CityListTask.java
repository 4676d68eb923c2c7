package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Tab.Cases.Model.City;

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
 * Loads the city lists from the server. The result is a list of two lists of City: index 0 all
 * cities, index 1 the hot cities; null when the request fails or the status is not positive.
 */
public class CityListTask extends BaseTask {

	public CityListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		HashMap<String, String> shaParams = new HashMap<String, String>();
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		nameValues.add(new BasicNameValuePair("t", timestamp));
		nameValues.add(new BasicNameValuePair("flat", "1"));
		shaParams.put("t", timestamp);
		shaParams.put("flat", "1");
		nameValues.add(new BasicNameValuePair("token", SignUtil.sign("YOUR_SIGN_SECRET", shaParams)));
		try {
			JSONObject json = new JSONObject(HttpUtil.request(
					"http://api.example/index.php?g=Phone&a=City&d=cityList", nameValues));
			if (json.getInt("status") > 0) {
				JSONObject data = json.getJSONObject("data");
				List<List<City>> lists = new ArrayList<List<City>>();
				lists.add(parseCities(data.getJSONArray("cities")));
				lists.add(parseCities(data.getJSONArray("hot")));
				return lists;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private List<City> parseCities(JSONArray array) throws JSONException {
		List<City> cities = new ArrayList<City>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			City city = new City();
			city.setId(item.getInt("city_id"));
			city.setName(item.getString("city_name"));
			city.setCityCode(item.getString("city_code"));
			city.setHotCityId(item.getInt("hot_city_id"));
			city.setHotCityName(item.getString("hot_city_name"));
			cities.add(city);
		}
		return cities;
	}
}
