package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Me.LoginActivity;

class CommunicateTabPostClickListener implements View.OnClickListener
{
    final CommunicateTabActivity activity;

    CommunicateTabPostClickListener(CommunicateTabActivity paramCommunicateTabActivity)
    {
        this.activity = paramCommunicateTabActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        // Posting needs a login. Guests go to the login screen, and the editor is not opened for
        // them.
        if (HomeApp.getInstance().isLoggedIn())
        {
            Intent localIntent2 = new Intent(this.activity, ThreadEditorActivity.class);
            this.activity.startActivity(localIntent2);
        }
        else
        {
            Intent localIntent1 = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(localIntent1);
        }
    }
}
