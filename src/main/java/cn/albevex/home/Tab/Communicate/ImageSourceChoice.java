package cn.albevex.home.Tab.Communicate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The image source dialog of the thread and reply editors: item 0 takes a photo into
 * "temp_image" on external storage (request 0), item 1 picks one from the gallery (request 1).
 */
class ImageSourceChoice implements DialogInterface.OnClickListener {
	final Activity activity;

	ImageSourceChoice(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_image")));
			activity.startActivityForResult(intent, 0);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 1);
		}
	}
}
