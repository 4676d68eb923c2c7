/*
 * Shows the splash layout while the city and category lists load in the background, then hands off
 * to SplashRunnable after two seconds. Each loader runs on its own cached thread pool and reports
 * to a callback that writes into the package-visible lists and caches held here, so these fields
 * are state shared between the activity and its callbacks. The hand-off is posted regardless of
 * whether either load has finished.
 */
package cn.albevex.home.SplashScreen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import cn.jpush.android.api.InstrumentedActivity;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.Tab.cache.CategoryListCache;
import cn.albevex.home.Tab.cache.CityListCache;
import cn.albevex.home.Tab.cache.HotCityListCache;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.CategoryListTask;
import cn.albevex.home.task.CityListTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SplashScreenActivity extends InstrumentedActivity {

	HotCityListCache cityListPresenter = new HotCityListCache(this);

	CityListCache cityDataStore = new CityListCache(this);
	
	CategoryListCache categoryDataStore = new CategoryListCache(this);

	List<City> cities = new ArrayList<City>();
	
	List<City> secondaryCities = new ArrayList<City>();

	private CityListTask cityLoader;
	
	private CategoryListTask categoryLoader;

	Callback cityCallback = new CityListCallback(this);
	
	Callback categoryCallback = new CategoryListCallback(this);

	private Handler localHandler;

	private Runnable localRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since window features have to be requested before content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		/********** 加载城市列表 异步开始 ************/
		cityLoader = new CityListTask(this, false);
		cityLoader.setCallback(cityCallback);
		cityLoader.executeOn(Executors.newCachedThreadPool(), new Object[0]);
		/********** 加载城市列表 异步完毕 ************/
		
		/********** 加载分类列表 异步开始 ************/
		categoryLoader = new CategoryListTask(this, false);
		categoryLoader.setCallback(categoryCallback);
		categoryLoader.executeOn(Executors.newCachedThreadPool(), new Object[0]);
		/********** 加载分类列表 异步完毕 ************/

		localHandler = new Handler(Looper.getMainLooper());

		localRunnable = new SplashRunnable(this);

		// Posted on the main looper so the runnable starts activities on the UI thread; 2000 ms is
		// the splash duration.
		localHandler.postDelayed(localRunnable, 2000L);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending runnable keeps a splash that is destroyed early, for example by
		// Back, from launching the next screen afterwards.
		if (localHandler != null) {
			localHandler.removeCallbacks(localRunnable);
		}
		super.onDestroy();
	}
}
