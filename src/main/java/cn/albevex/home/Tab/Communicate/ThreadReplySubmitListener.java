/*
 * Submit handler: a reply that is empty after trimming only shows a warning. Otherwise the user is
 * synced first, and ThreadReplySubmitCallback posts the reply once that succeeds.
 */
package cn.albevex.home.Tab.Communicate;

import android.view.View;
import android.widget.Toast;

class ThreadReplySubmitListener implements View.OnClickListener
{
    final ThreadReplyActivity activity;

    ThreadReplySubmitListener(ThreadReplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (this.activity.replyEdit.getText().toString().trim().equals(""))
            Toast.makeText(this.activity, "回复内容不能为空!", Toast.LENGTH_SHORT).show();
        else
            ForumRequests.syncUser(this.activity, 2131230873, new ThreadReplySubmitCallback(this));
    }
}
