/*
 * Click handler that shows or hides the reply screen's emoji panel through the activity's
 * toggleEmojiPanel.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class ThreadReplyEClickListener implements View.OnClickListener
{
    final ThreadReplyActivity activity;

    ThreadReplyEClickListener(ThreadReplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.toggleEmojiPanel();
    }
}
