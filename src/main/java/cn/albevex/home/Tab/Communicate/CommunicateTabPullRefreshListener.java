/*
 * On a pull of the forum list, takes off the end-of-list footer if any footer is there. It then
 * reloads the forums and hands them a task that ends the pull.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.widget.OnRefreshListener;

class CommunicateTabPullRefreshListener implements OnRefreshListener
{
    final CommunicateTabActivity activity;

    CommunicateTabPullRefreshListener(CommunicateTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        if (this.activity.forumListView.getFooterViewsCount() != 0)
            this.activity.forumListView.removeFooterView(this.activity.loadingView);
        this.activity.forumAdapter.refreshForums(new CommunicateTabPullRefreshTask(this));
    }
}
