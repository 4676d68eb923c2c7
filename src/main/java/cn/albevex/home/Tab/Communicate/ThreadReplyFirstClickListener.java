/*
 * Click handler that opens the activity's dialog for choosing an image source, passing the
 * activity itself as the context.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;

class ThreadReplyFirstClickListener implements View.OnClickListener
{
    final ThreadReplyActivity activity;

    ThreadReplyFirstClickListener(ThreadReplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.showImageSourceDialog(this.activity);
    }
}
