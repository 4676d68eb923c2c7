/*
 * Upload callback that works on the activity's pickedBitmap. On success a 100×100 thumbnail goes
 * into the title field, tagged with the thread id. On error the message is shown.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.melrerex.Util.BitmapUtils;

class ImageUploadCallback implements ThreadIdCallback{

	final ThreadEditorActivity activity;
	
	ImageUploadCallback(ThreadEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(long threadId) {
		// pickedBitmap must still be set when either callback fires.
		Bitmap bitmap = BitmapUtils.scale(activity.pickedBitmap, 100, 100);
		activity.titleEdit.insertImage(BitmapUtils.toDrawable(bitmap), threadId);
		activity.pickedBitmap.recycle();
		// Clearing the field after recycling keeps later code from using a recycled bitmap.
		activity.pickedBitmap = null;
	}

	@Override
	public void onError(String message) {
		Toast.makeText(activity, String.valueOf(message), Toast.LENGTH_SHORT).show();
		activity.pickedBitmap.recycle();
		activity.pickedBitmap = null;
	}

}
