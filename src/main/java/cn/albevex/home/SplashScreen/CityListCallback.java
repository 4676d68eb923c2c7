/*
 * Receives the city data loaded during the splash screen, keeps both lists on the activity and
 * persists each to its own cache; an empty result is only logged.
 */
package cn.albevex.home.SplashScreen;

import android.util.Log;

import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.task.Callback;

import java.util.ArrayList;
import java.util.List;

class CityListCallback implements Callback {

	final SplashScreenActivity splashActivity;

	CityListCallback(SplashScreenActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void onEmpty() {
		Log.v("city", "updatefailed");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object data) {
		new ArrayList<City>();

		// The data must be a list of at least two lists: index 0 holds the cities and index 1 the
		// list saved to the hot city cache.
		List<List<City>>  cityList = (List<List<City>>) data;
		this.splashActivity.cities = cityList.get(0);
		this.splashActivity.secondaryCities = cityList.get(1);

		/********** 保存入城市文件 ************/
		this.splashActivity.cityDataStore.setFileName("city_list");
		this.splashActivity.cityDataStore.setCities(this.splashActivity.cities);
		this.splashActivity.cityDataStore.save();

		/********** 保存入热门城市文件 ************/
		this.splashActivity.cityListPresenter.setCities(this.splashActivity.secondaryCities);
		this.splashActivity.cityListPresenter.save();
	}

}
