package cn.albevex.home.Tab.Styles.view;

import android.util.Log;

import cn.albevex.home.Tab.Styles.model.Category;
import cn.albevex.home.task.Callback;

import java.util.List;

/**
 * Stores a fetched category tree in the fragment's cache.
 */
class CategoryCallback implements Callback{
	final StyleCategoryFragment fragment ;
	CategoryCallback(StyleCategoryFragment fragment){
		this.fragment = fragment ;
	}
	
	@Override
	public void onResult(Object result) {
		@SuppressWarnings("unchecked")
		List<Category> list = (List<Category>) result;
		// Only the cache is written; the adapter keeps its old list until the cache is read again
		// in onCreateView.
		fragment.store.setCategories((List<Category>) list);
		fragment.store.save() ;
	}

	@Override
	public void onEmpty() {
		Log.v("Category","updatefailed") ;
	}
}
