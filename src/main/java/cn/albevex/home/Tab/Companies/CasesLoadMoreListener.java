/*
 * Load-more handler for tabOneList. It either asks the activity handler for the next page with
 * message 2, or shows emptyView for one second when no full page came last time.
 */
package cn.albevex.home.Tab.Companies;

import android.os.Handler;

import com.melrerex.widget.OnLoadMoreListener;

class CasesLoadMoreListener implements OnLoadMoreListener {
	final CompaniesTabActivity activity;

	CasesLoadMoreListener(CompaniesTabActivity activity) {
		this.activity = activity;
	}

	public void onLoadMore() {
		// only request the next page when the previous pages were full
		if (((this.activity.tabOneList.getCount() - 1) >= 20 * this.activity.tabOnePage)
				&& (!this.activity.tabOneLoaded)) {
			// The loaded flag blocks further requests until a result callback clears it.
			this.activity.tabOneLoaded = true;
			if (this.activity.tabOneList.getFooterViewsCount() == 0) {
				this.activity.tabOneList
						.addFooterView(this.activity.loadingView);
			}
			this.activity.tabOneFirstLoad = false;
			this.activity.handler.sendEmptyMessage(2);
		} else if (this.activity.tabOneList.getFooterViewsCount() == 0) {
			this.activity.tabOneList.addFooterView(this.activity.emptyView);
			new Handler().postDelayed(new RemoveCasesFooterTask(this), 1000L);
		}
	}

}
