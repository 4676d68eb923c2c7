package cn.albevex.home.Tab.Communicate;

import android.view.View;

/**
 * The hot-threads button of the forum tab (CommunicateTabClickListener is the forums button).
 */
class HotThreadsTabClickListener implements View.OnClickListener
{
    final CommunicateTabActivity activity;

    HotThreadsTabClickListener(CommunicateTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Selects the tab first, then switches the display to its list view.
        this.activity.selectTab();
        this.activity.showListView();
    }
}
