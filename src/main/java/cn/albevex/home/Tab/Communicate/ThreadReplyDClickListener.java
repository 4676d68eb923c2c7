/*
 * Click handler that hides the reply screen's soft keyboard through the activity's hideKeyboard.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class ThreadReplyDClickListener implements View.OnClickListener
{
    final ThreadReplyActivity activity;

    ThreadReplyDClickListener(ThreadReplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.hideKeyboard();
    }
}
