package cn.albevex.home.Tab.Communicate;

import android.view.View;

/**
 * Opens the dialog for choosing an image source, using the activity as its context.
 */
class ThreadReplyFirstClickListener implements View.OnClickListener
{
    final ThreadReplyActivity activity;

    ThreadReplyFirstClickListener(ThreadReplyActivity paramActivity)
    {
        this.activity = paramActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        this.activity.showImageSourceDialog(this.activity);
    }
}
