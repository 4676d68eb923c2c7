package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.StyleItem;
import cn.albevex.home.Tab.Styles.model.StyleDetail;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the renderings that a user collected: params user id, page, page size. The
 * result maps each collect id to a StyleItem whose index is that id; null when the request fails.
 * The rendering lands in StyleDetail's fields as the Styles screens read them: content the
 * description, width the company id, height the bid, thumbUrl the company, type the site, tag the
 * collect flag and price the collect id.
 */
public class RenderingListTask extends BaseTask {

	public RenderingListTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		JSONArray list = MeListApi.list("collectRenderings", "uid", params[0], "page", params[1], "pagesize", params[2]);
		try {
			Map<Integer, StyleItem> items = new LinkedHashMap<Integer, StyleItem>();
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				StyleDetail detail = new StyleDetail();
				detail.setId(item.getInt("rendering_id"));
				detail.setPageCount(item.getInt("rendering_cid"));
				detail.setTitle(item.getString("rendering_title"));
				detail.setContent(item.getString("rendering_desc"));
				detail.setHeight(item.getInt("bid"));
				detail.setWidth(item.getInt("company_id"));
				detail.setThumbUrl(item.getString("company"));
				detail.setType(item.getInt("siteid"));
				detail.setTag(item.getString("collect"));
				detail.setPrice(item.getInt("collect_id"));
				detail.setSort(item.getInt("rendering_iscase"));
				detail.setImageUrl(item.getString("rendering_image_url"));
				StyleItem styleItem = new StyleItem();
				styleItem.setIndex(detail.getPrice());
				styleItem.setStyleDetail(detail);
				items.put(detail.getPrice(), styleItem);
			}
			return list == null ? null : items;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
