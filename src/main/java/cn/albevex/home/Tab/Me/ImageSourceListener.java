package cn.albevex.home.Tab.Me;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The avatar source dialog's items: 0 takes a photo into <external storage>/temp_image (request
 * 2), 1 picks one from the gallery (request 3). EditUserInfoActivity.onActivityResult uploads it.
 */
class ImageSourceListener implements DialogInterface.OnClickListener {
    final EditUserInfoActivity activity;

    ImageSourceListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_image")));
            activity.startActivityForResult(intent, 2);
        } else if (which == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 3);
        }
    }
}
