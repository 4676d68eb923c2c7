package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.melrerex.Util.BitmapUtils;

/**
 * Same as ThreadReplyImageCallback, but for a bitmap passed in instead of the activity's field.
 */
class ThreadReplyBitmapCallback implements ThreadIdCallback
{
    private final Bitmap bitmap;
    final ThreadReplyActivity activity;

    ThreadReplyBitmapCallback(ThreadReplyActivity paramActivity, Bitmap paramBitmap)
    {
        this.activity = paramActivity;
        this.bitmap = paramBitmap;
    }

    @Override
    public void onError(String paramString)
    {
        Toast.makeText(this.activity, new StringBuilder().append(paramString).toString(), Toast.LENGTH_SHORT).show();
        // Recycled after the error toast and not reused.
        this.bitmap.recycle();
    }

    @Override
    public void onSuccess(long paramLong)
    {
        Bitmap localBitmap1;
        if (this.bitmap != null)
        {
            // The preview is scaled to 100x100 and inserted with the id from the server.
            localBitmap1 = BitmapUtils.scale(this.bitmap, 100, 100);
            this.activity.replyEdit.insertImage(BitmapUtils.toDrawable(localBitmap1), paramLong);
        }
        this.bitmap.recycle();
    }
}
