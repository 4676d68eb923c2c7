package cn.albevex.home.Tab.Me;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrerex.Util.BitmapUtils;
import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Shows the Me tab's loaded avatar cut to a circle of the 64 dp avatar view. Start, fail and
 * cancel leave the loader's stub and fail images.
 */
class AvatarLoadingListener implements ImageLoadingListener {
    final MeTabActivity activity;

    AvatarLoadingListener(MeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The loader completes an empty URI with no bitmap, after showing its empty-URI image.
        if (loadedImage != null) {
            int size = DensityUtils.dpToPx(64, activity);
            ((ImageView) view).setImageBitmap(BitmapUtils.cropBitmap(loadedImage, size / 2, size, size));
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
