package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Tab.Styles.model.Category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the category tree from the server: a list of groups (type, style, space, part, colour,
 * budget), each with its children. Null when the request fails or the status is not positive.
 */
public class CategoryListTask extends BaseTask {

	public CategoryListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject json = new JSONObject(request("Category", "categoryList"));
			if (json.getInt("status") > 0) {
				JSONArray groups = json.getJSONArray("data");
				List<Category> categories = new ArrayList<Category>();
				for (int i = 0; i < groups.length(); i++) {
					JSONObject group = groups.getJSONObject(i);
					JSONArray items = group.getJSONArray("children");
					// Children get empty lists too: the adapters call getChildren() unchecked.
					List<Category> children = new ArrayList<Category>();
					for (int j = 0; j < items.length(); j++) {
						JSONObject item = items.getJSONObject(j);
						children.add(new Category(item.getInt("id"), item.getString("name"), new ArrayList<Category>()));
					}
					categories.add(new Category(group.getInt("id"), group.getString("name"), children));
				}
				return categories;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
