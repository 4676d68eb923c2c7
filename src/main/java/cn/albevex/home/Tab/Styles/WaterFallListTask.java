/*
 * Loads one page of style renderings for StyleWaterFallActivity. doInBackground calls fetchStyles,
 * which builds signed query parameters from the city, paging, login and the intent's filter
 * extras, posts them and parses the list into StyleDetail objects. It also writes pageCount and
 * totalPages on the activity. onResult passes the list to showList. Mode 1 asks for page 1 and
 * replaces the list; other modes ask for pageNumber + 1 and append.
 */
package cn.albevex.home.Tab.Styles;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Styles.model.StyleDetail;
import cn.albevex.home.task.BaseTask;

import com.melrerex.Util.CityHelper;
import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class WaterFallListTask extends BaseTask
{
	private int mode;
	private Context context;


	/**
	 * Makes the list view visible as soon as the task is built, before any data arrives.
	 */
	public WaterFallListTask(StyleWaterFallActivity styleWaterFallActivity, Activity context, boolean isShowTips, int mode)
	{
		super(context, isShowTips);
	    activity = styleWaterFallActivity;
		this.mode = mode;
		this.context = context;
		this.mode = mode;
		styleWaterFallActivity.listView.setVisibility(View.VISIBLE);
	}

	public List<StyleDetail> fetchStyles(Void... args) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		List<StyleDetail> styles = new ArrayList<StyleDetail>();
		Map<String, String> params = new HashMap<String, String>();
		// Unix time in seconds; it is one of the signed parameters.
		String t = String.valueOf(System.currentTimeMillis() / 1000);
		// The cityid sent is read from the site info of HomeApp's city, not HomeApp's id itself.
		String cityId = CityHelper.getSiteInfo(HomeApp.getInstance().getCityId(), context).get("cityid");

		params.put("t", t);
		params.put("flat", "1");
		params.put("cityid", cityId);
		params.put("perpage", String.valueOf(activity.pageSize));
		// E.g. pageNumber 3: mode 1 requests page 1 and mode 2 requests page 4.
		params.put("page", String.valueOf(mode == 1 ? 1 : activity.pageNumber + 1));
		params.put("mobi_space", "2");

		if (HomeApp.getInstance().isLoggedIn()) {
			params.put("user_id", HomeApp.getInstance().getLoginUserId());
		}

		//图片筛选
        if (activity.getIntent().getIntExtra("styleid", -1) != -1) {
            // -1 is the default for an absent extra, so only filters actually passed are sent;
            // colorid goes out as rcolourid and budgetid as rpriceid.
            params.put("rstyleid", activity.getIntent().getIntExtra("styleid", -1) + "");
        }

        if (activity.getIntent().getIntExtra("typeid", -1) != -1) {
            params.put("rtypeid", activity.getIntent().getIntExtra("typeid", -1) + "");
        }

        if (activity.getIntent().getIntExtra("spaceid", -1) != -1) {
            params.put("rspaceid", activity.getIntent().getIntExtra("spaceid", -1) + "");
        }

        if (activity.getIntent().getIntExtra("partid", -1) != -1) {
            params.put("rpartid", activity.getIntent().getIntExtra("partid", -1) + "");
        }

        if (activity.getIntent().getIntExtra("colorid", -1) != -1) {
            params.put("rcolourid", activity.getIntent().getIntExtra("colorid", -1) + "");
        }

        if (activity.getIntent().getIntExtra("budgetid", -1) != -1) {
            params.put("rpriceid", activity.getIntent().getIntExtra("budgetid", -1) + "");
        }

		// The pairs are copied before the token is added, so the token is sent but is not part of
		// the signed map.
		Set<String> set = params.keySet();

		for (String key : set) {
			nameValuePairs.add(new BasicNameValuePair(key, params.get(key)));
		}

		String token = SignUtil.sign("SIGN_SECRET_PLACEHOLDER", params);
		nameValuePairs.add(new BasicNameValuePair("token", token));

		try {
			String strResult = HttpUtil.request("http://api.example/index.php?g=Phone&a=Styles&d=renderings", nameValuePairs);
			JSONObject jsonObject = new JSONObject(strResult);

			// A status of 0 or below returns the empty list, not null, and leaves pageCount and
			// totalPages unchanged.
			if (jsonObject.getInt("status") > 0) {
				JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                activity.pageCount = jsonObject.getJSONObject("data").getInt("totalRows");
                Log.v("totalRows",String.valueOf(activity.pageCount));
                // Ceiling division for totalPages: 45 rows with pageSize 20 gives 2 + 1 = 3; 40
                // rows gives 2.
                if (activity.pageCount % activity.pageSize == 0) {
                    activity.totalPages = activity.pageCount / activity.pageSize;
                } else {
                    activity.totalPages = activity.pageCount / activity.pageSize + 1;
                }
				for (int i = 0; i < jsonArray.length(); i++) {
					StyleDetail styleDetail = new StyleDetail();
					// Server keys map to setters as written, e.g. height holds bid and width holds
					// company_id; a missing key throws and the whole page becomes null.
					styleDetail.setId(jsonArray.getJSONObject(i).getInt("rendering_id"));
					styleDetail.setPageCount(jsonArray.getJSONObject(i).getInt("rendering_cid"));
					styleDetail.setContent(jsonArray.getJSONObject(i).getString("rendering_desc"));
					styleDetail.setTitle(jsonArray.getJSONObject(i).getString("rendering_title"));
					styleDetail.setHeight(jsonArray.getJSONObject(i).getInt("bid"));
					styleDetail.setWidth(jsonArray.getJSONObject(i).getInt("company_id"));
					styleDetail.setThumbUrl(jsonArray.getJSONObject(i).getString("company"));
					styleDetail.setSort(jsonArray.getJSONObject(i).getInt("rendering_iscase"));
					styleDetail.setType(jsonArray.getJSONObject(i).getInt("siteid"));
					styleDetail.setPrice(jsonArray.getJSONObject(i).getInt("collect_id"));
					styleDetail.setTag(jsonArray.getJSONObject(i).getString("collect"));
					styleDetail.setImageUrl(jsonArray.getJSONObject(i).getString("rendering_image_url"));
					styles.add(styleDetail);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure (network, JSON, division by a zero pageSize) yields null rather than a
			// partial list.
			styles = null;
		}

		return styles;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public void onEmpty() {
        // Stops whichever list animation this mode started; only a refresh updates the refresh
        // time. The infonull tip is shown in either case.
        if (mode == 1) {
            activity.listView.stopRefresh();
            activity.updateRefreshTime();
        } else if (mode == 2) {
            activity.listView.stopLoadMore();
        }

        activity.showTip(R.string.infonull);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object object) {
		showList((List<StyleDetail>) object);
	}

	/**
	 * Mode 1 replaces the list and resets pageNumber to 1. Other modes append and advance
	 * pageNumber by one when the page has items.
	 */
	public void showList(List<StyleDetail> list) {
		if (mode == 1) {
            // Cleared before addAll below, so a refresh replaces the list instead of adding to it.
            activity.styles.clear();
            activity.pageNumber = 1;
            activity.listView.stopRefresh();
            activity.updateRefreshTime();
        } else {
            if (list.size() > 0) {
                // An empty page leaves pageNumber as it is, so the next load more asks for the
                // same page again; e.g. pageNumber 2 with 10 items becomes 3.
                activity.pageNumber++;
            }
            activity.listView.stopLoadMore();
        }

        activity.styles.addAll(list);

        activity.adapter.setStyles(activity.styles);
        activity.adapter.notifyDataSetChanged();

        // No items: a refresh shows no_data and a load more shows no_more.
        if (list.size() == 0) {
            if (mode == 1) {
                activity.showTip(R.string.no_data);
            } else {
                activity.showTip(R.string.no_more);
            }
        }
	}

	@Override
	public Object doInBackground(Object... params) {
		return fetchStyles((Void[]) params);
	}

	/**
	 * Assigned in the constructor; fetchStyles and showList read and write its paging fields and
	 * list.
	 */
	final StyleWaterFallActivity activity;
}
