/*
 * Listener for image loads started by ForumHtmlImageGetter. Each callback replaces the renderer's
 * shared imageDrawable: a placeholder on start, an error drawable on failure, or the loaded bitmap
 * on success. Cancellation changes nothing.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ForumHtmlImageLoadListener implements ImageLoadingListener {
    final ForumHtmlImageGetter getter;

    ForumHtmlImageLoadListener(ForumHtmlImageGetter getter) {
        this.getter = getter;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // No bounds are set here, unlike the getter, which applies 25 dp bounds to the drawable it
        // returns.
        this.getter.renderer.imageDrawable = new BitmapDrawable(this.getter.renderer.context.getResources(), loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.getter.renderer.imageDrawable = this.getter.renderer.context.getResources().getDrawable(2130837755);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.getter.renderer.imageDrawable = this.getter.renderer.context.getResources().getDrawable(2130837754);
    }
}
