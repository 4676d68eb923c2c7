package cn.albevex.home.task;

import android.app.Activity;

import cn.albevex.home.Data.InfoCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a company's promotions. Params: city id, company id, page, count. Each becomes an InfoCard:
 * rank the promotion id, title, description the HTML body ("" when it has none); null when the
 * request fails.
 */
public class PromotionTask extends BaseTask {

	public PromotionTask(Activity activity, boolean lock) {
		super(activity, lock);
	}

	@Override
	public Object doInBackground(Object... params) {
		try {
			JSONObject data = CompanyApi.data("promotionList", "cityid", params[0], "bid", params[1],
					"page", params[2], "perpage", params[3]);
			if (data != null) {
				JSONArray list = data.getJSONArray("list");
				List<InfoCard> cards = new ArrayList<InfoCard>();
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.getJSONObject(i);
					InfoCard card = new InfoCard();
					card.setRank(item.getInt("id"));
					card.setTitle(item.getString("title"));
					card.setDescription(item.optString("content", ""));
					cards.add(card);
				}
				return cards;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
