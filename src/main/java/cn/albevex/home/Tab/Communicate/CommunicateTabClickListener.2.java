package cn.albevex.home.Tab.Communicate;

import android.view.View;

class CommunicateTabClickListener implements View.OnClickListener
{
    final CommunicateTabActivity activity;

    CommunicateTabClickListener(CommunicateTabActivity paramCommunicateTabActivity)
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
