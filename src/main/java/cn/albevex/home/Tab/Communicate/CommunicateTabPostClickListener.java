/*
 * Opens the thread editor when the app reports a logged-in user, and the login screen otherwise.
 * The login state is checked afresh on each click, so after logging in, the next click reaches the
 * editor.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Intent;
import android.view.View;

import cn.albevex.home.HomeApp;
import cn.albevex.home.Tab.Me.LoginActivity;

class CommunicateTabPostClickListener implements View.OnClickListener
{
    final CommunicateTabActivity activity;

    CommunicateTabPostClickListener(CommunicateTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (HomeApp.getInstance().isLoggedIn())
        {
            Intent intent = new Intent(this.activity, ThreadEditorActivity.class);
            this.activity.startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
