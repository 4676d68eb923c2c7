package cn.albevex.home.Tab.Styles.view;

import android.util.Log;

import cn.albevex.home.Tab.Styles.model.Category;
import cn.albevex.home.task.Callback;

import java.util.List;

/**
 * Stores a fetched category tree in the fragment's cache and shows it in the menu.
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
		fragment.store.setCategories(list);
		fragment.store.save() ;
		// The open menu shows the fetched tree at once.
		fragment.categories.clear();
		fragment.categories.addAll(list);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onEmpty() {
		Log.v("Category","updatefailed") ;
	}
}
