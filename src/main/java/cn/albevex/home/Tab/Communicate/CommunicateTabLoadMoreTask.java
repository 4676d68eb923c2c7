package cn.albevex.home.Tab.Communicate;

/**
 * Ends the list's refresh indicator once the forum request finishes.
 */
class CommunicateTabLoadMoreTask implements Runnable
{
    final CommunicateTabLoadMoreListener callback;

    CommunicateTabLoadMoreTask(CommunicateTabLoadMoreListener paramCommunicateTabLoadMoreListener)
    {
        this.callback = paramCommunicateTabLoadMoreListener;
    }

    @Override
    public void run()
    {
        this.callback.activity.forumListView.onRefreshComplete();
    }
}
