/*
 * Resizes and rounds a left-half cover once the image loader finishes, using the adapter's
 * imageWidth and imageHeight so that every cover gets the same size. Start, failure and
 * cancellation are ignored, so a failed load leaves the view as the loader left it.
 */
package com.melrerex.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.melrerex.Util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class LeftCoverLoadListener implements ImageLoadingListener {

    final CaseGridAdapter adapter;

    LeftCoverLoadListener(CaseGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

    /**
     * The view's layout size is set to the same width and height used to build the rounded bitmap,
     * and FIT_XY stretches the bitmap to fill those bounds exactly; 10 is passed as the corner
     * argument to getRoundedCornerBitmap.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = adapter.imageWidth;
        params.height = adapter.imageHeight;
        view.setLayoutParams(params);
        ((ImageView) view).setScaleType(ScaleType.FIT_XY);
        ((ImageView) view).setImageBitmap(BitmapUtils.getRoundedCornerBitmap(loadedImage, 10,
                adapter.imageWidth, adapter.imageHeight));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}
}
