package cn.albevex.home.Tab.Communicate;

import android.widget.Toast;

/**
 * Runs once the user sync ends. The reply is posted only on success.
 */
class ThreadReplySubmitCallback implements ThreadResultCallback
{
    final ThreadReplySubmitListener listener;

    ThreadReplySubmitCallback(ThreadReplySubmitListener paramThreadReplySubmitListener)
    {
        this.listener = paramThreadReplySubmitListener;
    }

    @Override
    public void onError(String paramString)
    {
        Toast.makeText(this.listener.activity, paramString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(long paramLong)
    {
        // The text is read again here, so edits made during the sync are what gets posted.
        ForumRequests.newReply(this.listener.activity, this.listener.activity.replyTid, this.listener.activity.replyEdit.getText().toString().trim(), new ThreadReplyResultCallback(this));
    }
}
