/*
 * Receives one page of collected companies for the fourth tab of CollectListActivity. A first load
 * replaces the logged-in user's entry in the file store and resets the page to 1, while a later
 * non-empty page advances it. The page is then merged into tabFourData, the adapters refresh
 * through handler message 3, and the loading flag and footer are cleared.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

import java.util.Map;

class CollectCompanyListCallback implements Callback {
	final CollectListActivity activity;
	CollectCompanyListCallback(CollectListActivity activity) {
	    super();
	    this.activity = activity;
	}
    @Override
    public void onEmpty() {
		this.activity.tabFourLoading = false;
		this.activity.tabFourList.onRefreshComplete();
        this.activity.tabFourList.removeFooterView(this.activity.footerView);
        this.activity.showPopup(R.string.error_network);
    }
    @Override
    public void onResult(Object result) {
    	Map<Integer, CollectCompany> companies = (Map<Integer, CollectCompany>) result;
        if (this.activity.tabFourFirstLoad) {
        	// Loading first keeps other users' saved entries, because save writes the whole map
        	// back to the file.
        	this.activity.tabFourLoaderTask.load();
	        Map<String, Map<Integer, CollectCompany>> allCompanies = this.activity.tabFourLoaderTask.getEntries();
	        allCompanies.put(HomeApp.getInstance().getLoginUserId(), companies);
	        this.activity.tabFourData.clear();
	        this.activity.tabFourLoaderTask.setEntries(allCompanies);
	        this.activity.tabFourLoaderTask.save();
	        this.activity.tabFourPage = 1;
        } else {
	        if (companies.size() > 0)
	            this.activity.tabFourPage++;
        }
        this.activity.tabFourData.putAll(companies);
        this.activity.handler.sendEmptyMessage(3);
        this.activity.tabFourLoading = false;
        this.activity.tabFourList.onRefreshComplete();
        this.activity.tabFourList.removeFooterView(this.activity.footerView);
        if (companies.size() == 0) {
            // Empty on first load means nothing is collected; empty on a later load means there
            // are no more pages.
            if (this.activity.tabFourFirstLoad)
                this.activity.showPopup(R.string.m_collect_none);
            else
                this.activity.showPopup(R.string.m_postlist_none);
        }
    }
}
