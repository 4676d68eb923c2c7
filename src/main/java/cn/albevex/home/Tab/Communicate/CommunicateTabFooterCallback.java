/*
 * Handles the hot-thread list's load-more event by asking the list adapter for the next page. When
 * the adapter returns the fixed end-of-list string, the loading footer is shown (if none is
 * attached) and its removal is scheduled one second later.
 */
package cn.albevex.home.Tab.Communicate;

import android.os.Handler;

import com.melrerex.widget.OnLoadMoreListener;

class CommunicateTabFooterCallback implements OnLoadMoreListener
{
    final CommunicateTabActivity activity;

    CommunicateTabFooterCallback(CommunicateTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        // The adapter's return value is stored in cityCode and also serves as the end marker
        // checked below.
        this.activity.cityCode = this.activity.listAdapter.loadNextPage(this.activity.hotListView);
        if ("没有了哦~".equals(this.activity.cityCode))
            if (this.activity.hotListView.getFooterViewsCount() == 0)
            {
                this.activity.hotListView.addFooterView(this.activity.loadingView);
                new Handler().postDelayed(new CommunicateTabFooterRemoveTask(this), 1000L);
            }
    }
}
