/*
 * Completion task passed to refreshForums; it only stops the forum list's pull-to-refresh
 * indicator and does not touch the loaded flag.
 */
package cn.albevex.home.Tab.Communicate;

class CommunicateTabRefreshTask implements Runnable
{
    final CommunicateTabRefreshCallback callback;

    CommunicateTabRefreshTask(CommunicateTabRefreshCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        this.callback.activity.forumListView.onRefreshComplete();
    }
}
