package com.melrerex.Util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The image source dialog of the thread and reply editors (requests 0, 1) and of the avatar
 * (requests 2, 3): item 0 takes a photo into "temp_image" on external storage (the camera request),
 * item 1 picks one from the gallery (the gallery request).
 */
public class ImageSourceChoice implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final int cameraRequest;
	private final int galleryRequest;

	public ImageSourceChoice(Activity activity, int cameraRequest, int galleryRequest) {
		this.activity = activity;
		this.cameraRequest = cameraRequest;
		this.galleryRequest = galleryRequest;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_image")));
			activity.startActivityForResult(intent, cameraRequest);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, galleryRequest);
		}
	}
}
