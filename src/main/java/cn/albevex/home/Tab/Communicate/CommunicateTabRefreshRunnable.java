/*
 * Ends the forum list's pull-to-refresh and marks the activity as loaded once the forum adapter
 * holds at least one forum. A null or empty list leaves loaded unchanged.
 */
package cn.albevex.home.Tab.Communicate;

class CommunicateTabRefreshRunnable implements Runnable
{
    final CommunicateTabActivity activity;

    CommunicateTabRefreshRunnable(CommunicateTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.forumListView.onRefreshComplete();
        if ((this.activity.forumAdapter.forums != null) && (this.activity.forumAdapter.forums.size() > 0))
            this.activity.loaded = true;
    }
}
