/*
 * Result handler for uploading a given bitmap. On success it inserts a 100x100 preview, tied to
 * the returned id, into the reply editor; on error it shows the message. In both cases a non-null
 * bitmap is recycled afterwards, so it must not be used again.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.melrerex.Util.BitmapUtils;

class ThreadReplyBitmapCallback implements ThreadIdCallback
{
    private final Bitmap bitmap;
    final ThreadReplyActivity activity;

    ThreadReplyBitmapCallback(ThreadReplyActivity activity, Bitmap bitmap)
    {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onError(String message)
    {
        Toast.makeText(this.activity, new StringBuilder().append(message).toString(), Toast.LENGTH_SHORT).show();
        if (this.bitmap != null)
            this.bitmap.recycle();
    }

    @Override
    public void onSuccess(long id)
    {
        if (this.bitmap != null)
        {
            Bitmap preview = BitmapUtils.scale(this.bitmap, 100, 100);
            this.activity.replyEdit.insertImage(BitmapUtils.toDrawable(preview), id);
            this.bitmap.recycle();
        }
    }
}
