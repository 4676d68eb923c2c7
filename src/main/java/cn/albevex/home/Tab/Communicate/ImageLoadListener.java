/*
 * Writes the renderer's shared loadedDrawable as an image load progresses. Loading start sets a
 * default placeholder, failure sets a fallback drawable, and success sets the decoded bitmap;
 * cancellation leaves the field as it was. It reaches the renderer through the getter's owner
 * field, so it writes the same state HtmlImageGetter reads and returns.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.albevex.home.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final HtmlImageGetter owner;
    ImageLoadListener(HtmlImageGetter ownerRef){
        owner =ownerRef;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

        owner.owner.loadedDrawable = owner.owner.context.getResources().getDrawable(R.drawable.emoji_default);


    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        owner.owner.loadedDrawable = owner.owner.context.getResources().getDrawable(R.drawable.emoji_0);

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        owner.owner.loadedDrawable = new BitmapDrawable(owner.owner.context.getResources(), bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
