package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.melrerex.Util.BitmapUtils;

/**
 * Handles the server result for the activity's pending replyPicture.
 */
class ThreadReplyImageCallback implements ThreadIdCallback
{
    final ThreadReplyActivity activity;

    ThreadReplyImageCallback(ThreadReplyActivity paramActivity)
    {
        this.activity = paramActivity;
    }

    @Override
    public void onError(String paramString)
    {
        Toast.makeText(this.activity, new StringBuilder().append(paramString).toString(), Toast.LENGTH_SHORT).show();
        // Recycled and cleared on both outcomes, so replyPicture cannot be used after this call.
        this.activity.replyPicture.recycle();
        this.activity.replyPicture = null;
    }

    @Override
    public void onSuccess(long paramLong)
    {
        // Scaled to 100x100 for the inline preview and tied to the id from the server.
        Bitmap localBitmap1 = BitmapUtils.scale(this.activity.replyPicture, 100, 100);
        this.activity.replyEdit.insertImage(BitmapUtils.toDrawable(localBitmap1), paramLong);
        this.activity.replyPicture.recycle();
        this.activity.replyPicture = null;
    }
}
