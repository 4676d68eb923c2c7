package cn.albevex.home.Tab.cache;

import android.content.Context;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Styles.model.Category;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrerex.Util.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the category tree (type, style, space, part, colour, budget groups) as JSON in the cache file "category_list".
 */
public class CategoryListCache extends FileStore<Category> {
	private List<Category> categories;

	public CategoryListCache(Context context) {
		categories = new ArrayList<Category>();
	}

	public List<Category> getCategories() {
		return categories;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}

	@Override
	public File getFile() {
		return new File(HomeApp.getInstance().getCachePath() + "category_list");
	}

	/**
	 * A missing or empty file leaves the list unchanged; otherwise the list held is refilled in
	 * place.
	 */
	public void load() {
		String data = readFile();
		if (data != null) {
			List<Category> loaded = new Gson().fromJson(data, new TypeToken<List<Category>>() {}.getType());
			categories.clear();
			categories.addAll(loaded);
		}
	}

	public void save() {
		writeFile(new Gson().toJson(categories, new TypeToken<List<Category>>() {}.getType()));
	}
}
