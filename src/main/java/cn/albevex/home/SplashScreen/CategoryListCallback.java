/*
 * Receives the category list loaded during the splash screen and writes it into the activity's
 * category cache; an empty result is only logged and leaves the cache untouched.
 */
package cn.albevex.home.SplashScreen;

import android.util.Log;

import cn.albevex.home.task.Callback;

import java.util.List;

class CategoryListCallback implements Callback {

	final SplashScreenActivity splashActivity;

	CategoryListCallback(SplashScreenActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void onEmpty() {
		Log.v("Category", "updatefailed");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onResult(Object data) {

		List categories = (List) data;
		/********** 保存入风格分类列表 ************/
		this.splashActivity.categoryDataStore.setCategories(categories);
		this.splashActivity.categoryDataStore.save();
	}

}
