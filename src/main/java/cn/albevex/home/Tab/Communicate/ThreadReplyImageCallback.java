/*
 * Result handler for uploading the activity's pending replyPicture. Success inserts a 100x100
 * preview, tied to the returned id, into the reply editor; error shows the message. Either way the
 * bitmap is recycled and the field cleared, so replyPicture must be set before the upload starts.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.melrerex.Util.BitmapUtils;

class ThreadReplyImageCallback implements ThreadIdCallback
{
    final ThreadReplyActivity activity;

    ThreadReplyImageCallback(ThreadReplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(String message)
    {
        Toast.makeText(this.activity, new StringBuilder().append(message).toString(), Toast.LENGTH_SHORT).show();
        this.activity.replyPicture.recycle();
        this.activity.replyPicture = null;
    }

    @Override
    public void onSuccess(long id)
    {
        Bitmap preview = BitmapUtils.scale(this.activity.replyPicture, 100, 100);
        this.activity.replyEdit.insertImage(BitmapUtils.toDrawable(preview), id);
        this.activity.replyPicture.recycle();
        this.activity.replyPicture = null;
    }
}
