package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.albevex.home.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Shows a loading picture in a viewer page while its picture loads, and a failure picture if it
 * cannot be had.
 */
class ThreadPicLoadingListener implements ImageLoadingListener {
    final ThreadPicPagerAdapter adapter;

    ThreadPicLoadingListener(ThreadPicPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        ((ImageView) view).setImageResource(R.drawable.image_loading);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ((ImageView) view).setImageResource(R.drawable.image_load_failed);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
