/*
 * Callback for an upload tied to a thread id, holding its own bitmap. On success it puts a 100×100
 * thumbnail into the editor's title field, tagged with the thread id. On error it shows the
 * message. The held bitmap is recycled on both paths.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.melrerex.Util.BitmapUtils;

class BitmapUploadCallback implements ThreadIdCallback{

	final ThreadEditorActivity activity;
	/**
	 * May be null; each use below checks for that first.
	 */
	private final Bitmap bitmap;
	
	BitmapUploadCallback(ThreadEditorActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onSuccess(long threadId) {
		if (bitmap != null){
			Bitmap scaled = BitmapUtils.scale(bitmap, 100, 100);
			activity.titleEdit.insertImage(BitmapUtils.toDrawable(scaled), threadId);
			// The source bitmap is recycled only after the thumbnail has been inserted.
			bitmap.recycle();
		}
	}

	@Override
	public void onError(String message) {
		Toast.makeText(activity, String.valueOf(message), Toast.LENGTH_SHORT).show();
		if (bitmap != null){
			bitmap.recycle();
		}
	}

}
