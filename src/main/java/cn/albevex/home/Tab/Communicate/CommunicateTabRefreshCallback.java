/*
 * Refreshes each pane of the communicate tab only if its layout exists. Forums reload through the
 * forum adapter, which runs CommunicateTabRefreshTask to end the pull-to-refresh; the hot list
 * refreshes with no completion callback.
 */
package cn.albevex.home.Tab.Communicate;

import cn.albevex.home.callback.VoidCallback;

class CommunicateTabRefreshCallback implements VoidCallback
{
    final CommunicateTabActivity activity;

    CommunicateTabRefreshCallback(CommunicateTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void invoke()
    {
        if (this.activity.forumLayout != null)
            this.activity.forumAdapter.refreshForums(new CommunicateTabRefreshTask(this));
        if (this.activity.listLayout != null)
            this.activity.listAdapter.refresh(null);
    }
}
