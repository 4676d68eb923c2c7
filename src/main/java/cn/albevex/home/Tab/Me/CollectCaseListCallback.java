/*
 * Receives one page of collected posts for the third tab of CollectListActivity. A first load
 * replaces the logged-in user's entry in the file store and resets the page to 1, while a later
 * non-empty page advances it. The page is then merged into tabThreeData, the adapters refresh
 * through handler message 3, and the loading flag and footer are cleared.
 */
package cn.albevex.home.Tab.Me;

import cn.albevex.home.Data.PostItem;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.task.Callback;

import java.util.Map;

class CollectCaseListCallback implements Callback {
	final CollectListActivity activity;
	CollectCaseListCallback(CollectListActivity activity) {
	    super();
	    this.activity = activity;
	}
    @Override
    public void onEmpty() {
		this.activity.tabThreeLoading = false;
		this.activity.tabThreeList.onRefreshComplete();
        this.activity.tabThreeList.removeFooterView(this.activity.footerView);
        this.activity.showPopup(R.string.error_network);
    }
    @Override
    public void onResult(Object result) {
    	Map<Integer, PostItem> cases = (Map<Integer, PostItem>) result;
        if (this.activity.tabThreeFirstLoad) {
        	// Loading first keeps other users' saved entries, because save writes the whole map
        	// back.
        	this.activity.tabThreeLoaderTask.load();
	        Map<String, Map<Integer, PostItem>> allCases = this.activity.tabThreeLoaderTask.getEntries();
	        allCases.put(HomeApp.getInstance().getLoginUserId(), cases);
	        this.activity.tabThreeData.clear();
	        this.activity.tabThreeLoaderTask.setEntries(allCases);
	        this.activity.tabThreeLoaderTask.save();
	        this.activity.tabThreePage = 1;
        } else {
	        if (cases.size() > 0)
	            this.activity.tabThreePage++;
        }
        this.activity.tabThreeData.putAll(cases);
        this.activity.handler.sendEmptyMessage(3);
        this.activity.tabThreeLoading = false;
        this.activity.tabThreeList.onRefreshComplete();
        this.activity.tabThreeList.removeFooterView(this.activity.footerView);
        if (cases.size() == 0) {
            // Empty on first load means nothing is collected; empty on a later load means there
            // are no more pages.
            if (this.activity.tabThreeFirstLoad)
                this.activity.showPopup(R.string.m_collect_none);
            else
                this.activity.showPopup(R.string.m_postlist_none);
        }
    }
}
