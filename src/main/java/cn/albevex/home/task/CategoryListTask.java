package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Tab.Styles.model.Category;

import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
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
		HashMap<String, String> shaParams = new HashMap<String, String>();
		List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		nameValues.add(new BasicNameValuePair("t", timestamp));
		nameValues.add(new BasicNameValuePair("flat", "1"));
		shaParams.put("t", timestamp);
		shaParams.put("flat", "1");
		nameValues.add(new BasicNameValuePair("token", SignUtil.sign("YOUR_SIGN_SECRET", shaParams)));
		try {
			JSONObject json = new JSONObject(HttpUtil.request(
					"http://api.example/index.php?g=Phone&a=Category&d=categoryList", nameValues));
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
