/*
 * Image-loading listener for Universal Image Loader. Once a bitmap finishes loading, it saves it
 * through BitmapUtils.saveBitmap, passing the activity held by its PicLoadClickListener and the
 * picture's getPicUrl value. Cancel, failure and start do nothing.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.view.View;

import cn.albevex.home.Data.ThreadPic;

import com.melrerex.Util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ThreadPicImageListener implements ImageLoadingListener {
    final PicLoadClickListener adapter;
    private final ThreadPic pic;

    ThreadPicImageListener(PicLoadClickListener me, ThreadPic one) {

        adapter = me;
        pic = one;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // The loader's own imageUri is not used; the ThreadPic given at construction decides the
        // third argument.
        BitmapUtils.saveBitmap(adapter.activity, loadedImage, pic.getPicUrl());
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

}
