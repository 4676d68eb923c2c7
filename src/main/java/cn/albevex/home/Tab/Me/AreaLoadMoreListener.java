/*
 * Turns a load-more event into message 2 on the activity's handler. It does this at most once
 * until something clears the activity's loading flag.
 */
package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnLoadMoreListener;

class AreaLoadMoreListener implements OnLoadMoreListener {
    final AreaAndBudgetActivity activity;

    AreaLoadMoreListener(AreaAndBudgetActivity areaAndBudgetActivity) {
        this.activity = areaAndBudgetActivity;
    }

    @Override
    public void onLoadMore() {
        if (!this.activity.loading) {
            this.activity.loading = true;
            this.activity.handler.sendEmptyMessage(2);
        }
    }
}
