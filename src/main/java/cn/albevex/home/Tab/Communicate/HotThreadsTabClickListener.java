package cn.albevex.home.Tab.Communicate;

import android.view.View;

/**
 * The hot-threads button of the forum tab (CommunicateTabClickListener is the forums button).
 */
class HotThreadsTabClickListener implements View.OnClickListener
{
    final CommunicateTabActivity activity;

    HotThreadsTabClickListener(CommunicateTabActivity paramCommunicateTabActivity)
    {
        this.activity = paramCommunicateTabActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        // Selects the tab first, then switches the display to its list view.
        this.activity.selectTab();
        this.activity.showListView();
    }
}
