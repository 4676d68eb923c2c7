/*
 * The done step handed to refreshForums: it reaches the activity through its listener and ends the
 * forum list's refresh.
 */
package cn.albevex.home.Tab.Communicate;

class CommunicateTabPullRefreshTask implements Runnable
{
    final CommunicateTabPullRefreshListener callback;

    CommunicateTabPullRefreshTask(CommunicateTabPullRefreshListener callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        this.callback.activity.forumListView.onRefreshComplete();
    }
}
