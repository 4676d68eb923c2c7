package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Only swaps the renderer's imageDrawable field. Drawables already handed out keep showing.
 */
class ForumHtmlImageLoadListener implements ImageLoadingListener {
    final ForumHtmlImageGetter getter;

    ForumHtmlImageLoadListener(ForumHtmlImageGetter paramForumHtmlImageGetter) {
        this.getter = paramForumHtmlImageGetter;
    }

    @Override
    public void onLoadingCancelled(String paramString, View paramView) {
    }

    /**
     * No bounds are set here. ForumHtmlImageGetter sets 25dp bounds when it returns the drawable.
     */
    @Override
    public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
        this.getter.renderer.imageDrawable = new BitmapDrawable(this.getter.renderer.context.getResources(), paramBitmap);
    }

    @Override
    public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
        this.getter.renderer.imageDrawable = this.getter.renderer.context.getResources().getDrawable(2130837755);
    }

    @Override
    public void onLoadingStarted(String paramString, View paramView) {
        this.getter.renderer.imageDrawable = this.getter.renderer.context.getResources().getDrawable(2130837754);
    }
}
