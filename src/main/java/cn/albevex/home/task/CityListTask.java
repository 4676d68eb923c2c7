package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Tab.Cases.Model.City;

import java.util.ArrayList;
import java.util.List;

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
		try {
			JSONObject json = new JSONObject(request("City", "cityList"));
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
