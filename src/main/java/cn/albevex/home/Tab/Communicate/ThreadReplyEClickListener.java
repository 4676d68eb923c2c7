package cn.albevex.home.Tab.Communicate;

import android.view.View;

/**
 * Click handler that toggles the emoji panel; the clicked view is not used.
 */
class ThreadReplyEClickListener implements View.OnClickListener
{
    final ThreadReplyActivity activity;

    ThreadReplyEClickListener(ThreadReplyActivity paramActivity)
    {
        this.activity = paramActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        this.activity.toggleEmojiPanel();
    }
}
