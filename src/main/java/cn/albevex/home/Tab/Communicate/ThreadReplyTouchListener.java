/*
 * Touch listener for the reply input that hides an open emoji panel.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.MotionEvent;
import android.view.View;

class ThreadReplyTouchListener implements View.OnTouchListener
{
    final ThreadReplyActivity activity;

    ThreadReplyTouchListener(ThreadReplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Touching the field closes the panel.
        if (this.activity.replyEmojiPanel.getVisibility() == View.VISIBLE)
            this.activity.replyEmojiPanel.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
