package cn.albevex.home.Tab.cache;

import android.content.Context;

/**
 * The hot cities, kept like the city list in the fixed cache file "hot_city_list".
 */
public class HotCityListCache extends CityListCache {

	public HotCityListCache(Context context) {
		super(context);
		setFileName("hot_city_list");
	}
}
