/*
 * Runs on the Handler posted by CommunicateTabFooterCallback and takes the loading footer back off
 * the hot-thread list one second after it was added.
 */
package cn.albevex.home.Tab.Communicate;

class CommunicateTabFooterRemoveTask implements Runnable
{
    final CommunicateTabFooterCallback callback;

    CommunicateTabFooterRemoveTask(CommunicateTabFooterCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        this.callback.activity.hotListView.removeFooterView(this.callback.activity.loadingView);
    }
}
