/*
 * Final step of posting a reply. An error shows the message and keeps the screen open. Success
 * shows a confirmation, returns RESULT_OK to the caller and closes the reply activity with a
 * custom transition.
 */
package cn.albevex.home.Tab.Communicate;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

class ThreadReplyResultCallback implements ReplyCallback
{
    final ThreadReplySubmitCallback callback;

    ThreadReplyResultCallback(ThreadReplySubmitCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onError(String message)
    {
        Toast.makeText(this.callback.listener.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess()
    {
        Toast.makeText(this.callback.listener.activity, "回复成功!", Toast.LENGTH_SHORT).show();
        // The empty intent carries only the success code back to the caller.
        this.callback.listener.activity.setResult(Activity.RESULT_OK, new Intent());
        this.callback.listener.activity.overridePendingTransition(2130968581, 2130968582);
        this.callback.listener.activity.finish();
    }
}
