package cn.albevex.home.Tab.cache;

import android.content.Context;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Cases.Model.City;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a city list as JSON in the cache file named by setFileName ("city_list" for all cities,
 * "gz_city_list" for the bundled list).
 */
public class CityListCache extends FileStore<City> {
	private String fileName;
	private List<City> cities;

	public CityListCache(Context context) {
		cities = new ArrayList<City>();
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public List<City> getCities() {
		return cities;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
	}

	@Override
	public File getFile() {
		return new File(HomeApp.getInstance().getCachePath() + fileName);
	}

	/**
	 * A missing or empty file leaves the list unchanged; otherwise the list held is refilled in
	 * place.
	 */
	public void load() {
		String data = readFile();
		if (data != null) {
			List<City> loaded = new Gson().fromJson(data, new TypeToken<List<City>>() {}.getType());
			cities.clear();
			cities.addAll(loaded);
		}
	}

	public void save() {
		writeFile(new Gson().toJson(cities, new TypeToken<List<City>>() {}.getType()));
	}
}
