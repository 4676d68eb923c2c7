/*
 * Runs after the user sync succeeds and posts the reply to the thread in replyTid with the trimmed
 * editor text, handing the outcome to ThreadReplyResultCallback; the pid from the sync is not
 * used.
 */
package cn.albevex.home.Tab.Communicate;

import android.widget.Toast;

class ThreadReplySubmitCallback implements ThreadResultCallback
{
    final ThreadReplySubmitListener listener;

    ThreadReplySubmitCallback(ThreadReplySubmitListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onError(String message)
    {
        Toast.makeText(this.listener.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(long pid)
    {
        ForumRequests.newReply(this.listener.activity, this.listener.activity.replyTid, this.listener.activity.replyEdit.getText().toString().trim(), new ThreadReplyResultCallback(this));
    }
}
