/*
 * Loads one page of design cases from the server in the background and feeds it into the owning
 * CasesTabActivity's list. doInBackground builds a signed request from the activity's current
 * filter selections and paging fields, parses the JSON reply into Case objects, and the result is
 * handed to showCases through onResult. The task reads and writes the activity's state directly:
 * it sets pageCount from the reply, and showCases updates currentPage, the case list, the cache
 * and the adapter. loadType picks between a refresh, which restarts at page 1, and a load-more,
 * which asks for the page after currentPage.
 */
package cn.albevex.home.Tab.Cases;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Cases.Model.Case;
import cn.albevex.home.task.BaseTask;

import com.melrerex.Util.CityHelper;
import com.melrerex.Util.HttpUtil;
import com.melrerex.Util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class CaseListTask extends BaseTask {	
	/**
	 * Owning screen; this task reads and changes its list view, paging counters, case list, cache
	 * and adapter.
	 */
	final CasesTabActivity activity5;
	private Context context;
	/**
	 * Compared with activity5.refreshMode and loadMoreMode to choose the page to request and which
	 * list-view indicator to stop.
	 */
	private int loadType;
	
	public CaseListTask(CasesTabActivity activity, Activity context, boolean isShowProgress, int loadType) {
		super(context, isShowProgress);
		this.activity5 = activity;
		this.context = context;
		this.loadType = loadType;

		// The list is made visible as soon as the task is created, before any data arrives.
		activity5.listView.setVisibility(View.VISIBLE);
	}

	@Override
	public Object doInBackground(Object... params) {
		// Delegates to fetchCases; the task's result is the parsed list, or null after any
		// failure.
		return fetchCases((Void[]) params);
	}

	public List<Case> fetchCases(Void... voids) {
		List<NameValuePair> requestParamList = new ArrayList<NameValuePair>();
		
		Map<String, String> paramMap = new HashMap<String, String>();
		// Timestamp in whole seconds, e.g. 12345678 ms becomes "12345".
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		// The site map for the app's current city supplies the cityid sent to the server.
		Map<String, String> siteMap = CityHelper.getSiteInfo(HomeApp.getInstance().getCityId(), context);
		String cityId = siteMap.get("cityid");
		paramMap.put("t", timestamp);
		paramMap.put("flat", String.valueOf(1));
		paramMap.put("mobi_space", "2");
		// Filter ids come from the static category selections on CasesTabActivity, so each request
		// reflects whatever filters are chosen at that moment.
		paramMap.put("rstyleid", String.valueOf(CasesTabActivity.styleCategory.getId()));	
		paramMap.put("rtypeid", String.valueOf(CasesTabActivity.houseTypeCategory.getId()));
		paramMap.put("rspaceid", String.valueOf(CasesTabActivity.spaceCategory.getId()));
		paramMap.put("rpriceid", String.valueOf(CasesTabActivity.budgetCategory.getId()));
		paramMap.put("cityid", cityId);
		// brandid is filled from activity5.totalCount as it stands, and perpage from pageSize.
		paramMap.put("brandid", String.valueOf(activity5.totalCount));
		paramMap.put("perpage", String.valueOf(activity5.pageSize));
		// The collect flags of the list are the logged-in user's.
		if (HomeApp.getInstance().isLoggedIn()) {
			paramMap.put("user_id", HomeApp.getInstance().getLoginUserId());
		}
		String page = null;
		// A refresh always asks for page 1; load-more asks for the next page, e.g. currentPage 3
		// requests "4". currentPage itself changes only in showCases, after the page has arrived.
		if (loadType == activity5.refreshMode) {
			page = "1";
		} else {
			page = String.valueOf(activity5.currentPage + 1);
		}
		paramMap.put("page", page);

		// The signature covers paramMap before token is added, so token is not part of the signed
		// set, and any parameter added after this point would not be covered either.
		String sign = SignUtil.sign("YOUR_SIGN_KEY", paramMap);
		
	
		// HashMap iteration order is unspecified, so the order of the posted parameters can vary
		// between requests.
		Set<String> keys = paramMap.keySet(); 
		for (String key : keys) {
			requestParamList.add(new BasicNameValuePair(key, paramMap.get(key)));
		}
		requestParamList.add(new BasicNameValuePair("token", sign));		
		
		List<Case> cases = null;
		try {
			String response = HttpUtil.request("http://api.example/index.php?g=Phone&a=Cases&d=index", requestParamList);
			JSONArray caseArray = new JSONArray();
			JSONArray imageUrlArray = new JSONArray();
			JSONObject responseObject = new JSONObject(response);
		
			// When status is zero or negative the result is this empty list rather than null, so a
			// refused request looks like a page with no cases.
			cases = new ArrayList<Case>();
			
			if (responseObject.getInt("status") > 0) {
				JSONObject dataObject = responseObject.getJSONObject("data");
				// pageCount is overwritten on every accepted reply, load-more pages included.
				activity5.pageCount = dataObject.getInt("maxPage");
				
				caseArray = dataObject.getJSONArray("list");
				
				// Each field is required: getInt and getString throw JSONException on a missing
				// key, which sends the whole page to the catch below instead of skipping one case.
				for (int i = 0; i < caseArray.length(); i++) {
					Case c = new Case();
					c.setId(caseArray.getJSONObject(i).getInt("case_id"));
					c.setImageCount(caseArray.getJSONObject(i).getInt("case_image_count"));
					c.setDesc(caseArray.getJSONObject(i).getString("case_desc"));
					c.setName(caseArray.getJSONObject(i).getString("case_name"));
					c.setBid(caseArray.getJSONObject(i).getInt("bid"));
					c.setCompanyId(caseArray.getJSONObject(i).getInt("company_id"));
					c.setCompany(caseArray.getJSONObject(i).getString("company"));
					c.setSiteId(caseArray.getJSONObject(i).getInt("siteid"));
					c.setCollectId(caseArray.getJSONObject(i).getInt("collect_id"));
					c.setCollect(caseArray.getJSONObject(i).getString("collect"));
					
					// Both URL arrays are copied string by string into new lists that the Case
					// then holds.
					JSONArray coverUrlArray = caseArray.getJSONObject(i).getJSONArray("case_cover_image_url");
					List<String> coverUrlList = new ArrayList<String>();
					for (int j = 0; j < coverUrlArray.length(); j++) {
						coverUrlList.add(coverUrlArray.getString(j));
					}
					c.setCoverUrls(coverUrlList);
					
					imageUrlArray = caseArray.getJSONObject(i).getJSONArray("case_image_url");
					List<String> imageUrlList = new ArrayList<String>();
					for (int j = 0; j < imageUrlArray.length(); j++) {
						imageUrlList.add(imageUrlArray.getString(j));
					}
					c.setImageUrls(imageUrlList);
					cases.add(c);
				}
			}
		} catch (Exception e) {
			// Any network, parse or signing failure gives null and discards the cases already
			// parsed from this reply.
			e.printStackTrace();
			cases = null;
		}
		return cases;
	}
	
	@Override
	public void onEmpty() {
		// Stops whichever indicator this task's mode started; only a refresh also updates the
		// shown refresh time.
		if (loadType == activity5.refreshMode) {
			activity5.listView.stopRefresh();
			activity5.updateRefreshTime();
		} else if (loadType == activity5.loadMoreMode) {
			activity5.listView.stopLoadMore();
		}
		
		// Both modes show the same empty hint resource here.
		activity5.showEmptyHint(2131230861);
	}
	
	@Override
	public void onResult(Object result) {
		showCases((List<Case>) result);
	}
	
	public void showCases(List<Case> cases) {
		// A refresh replaces the in-memory list and overwrites caseCache with just this first
		// page, while load-more only appends.
		if (loadType == activity5.refreshMode) {
			activity5.cases.clear();
			activity5.caseCache.setCases(cases);
			activity5.caseCache.save();
			activity5.currentPage = 1;
			activity5.listView.stopRefresh();
			activity5.updateRefreshTime();
		} else {
			// For example, currentPage goes from 2 to 3 once page 3 has been shown.
			activity5.currentPage += 1;
			activity5.listView.stopLoadMore();
		}
		
		// New cases are appended after the cleared or existing items, and the adapter is given the
		// same shared list before it redraws.
		activity5.cases.addAll(cases);
		activity5.caseAdapter.setCases(activity5.cases);
		activity5.caseAdapter.notifyDataSetChanged();
		
		// An empty page shows one hint resource for a refresh and another for load-more.
		if (cases == null || cases.size() == 0) {			
			if (loadType == activity5.refreshMode) {
				activity5.showEmptyHint(2131230864);
			} else {
				activity5.showEmptyHint(2131230862);				
			}
		}
	}
}
