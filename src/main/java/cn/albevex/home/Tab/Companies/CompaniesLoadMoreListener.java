/*
 * Load-more handler for tabTwoList. When the pages so far were full it requests the next page via
 * handler message 3; otherwise it shows emptyView briefly.
 */
package cn.albevex.home.Tab.Companies;

import android.os.Handler;

import com.melrerex.widget.OnLoadMoreListener;

class CompaniesLoadMoreListener implements OnLoadMoreListener {
	final CompaniesTabActivity activity;

	CompaniesLoadMoreListener(CompaniesTabActivity activity) {
		this.activity = activity;
	}

	public void onLoadMore() {
		// only request the next page when the previous pages were full
		if (((this.activity.tabTwoList.getCount() - 1) >= 20 * this.activity.tabTwoPage)
				&& (!this.activity.tabTwoLoaded)) {
			this.activity.tabTwoLoaded = true;
			if (this.activity.tabTwoList.getFooterViewsCount() == 0) {
				this.activity.tabTwoList
						.addFooterView(this.activity.loadingView);
			}
			this.activity.tabTwoFirstLoad = false;
			this.activity.handler.sendEmptyMessage(3);
		} else if (this.activity.tabTwoList.getFooterViewsCount() == 0) {
			this.activity.tabTwoList.addFooterView(this.activity.emptyView);
			// RemoveCompaniesFooterTask takes the empty footer off tabTwoList after 1000 ms.
			new Handler().postDelayed(new RemoveCompaniesFooterTask(this), 1000L);
		}
	}

}
