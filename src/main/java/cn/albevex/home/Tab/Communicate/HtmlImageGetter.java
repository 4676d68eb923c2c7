/*
 * Supplies drawables for images named in HTML text. It reads the image from the image loader's
 * disc cache when present; otherwise it starts an asynchronous load. The result goes through the
 * renderer's shared loadedDrawable field, which ImageLoadListener also writes. On a cache miss the
 * caller gets whatever that field holds when the call returns.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

import cn.albevex.home.DisplayConfig;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class HtmlImageGetter implements Html.ImageGetter {
    final MamaHtmlRenderer owner;

    HtmlImageGetter(MamaHtmlRenderer parent) {
        owner = parent;
    }

    @Override
    public Drawable getDrawable(String url) {
        Log.i("img", url);
        File cacheFile = ImageLoader.getInstance().getDiscCache().get(url);
        if (cacheFile != null && cacheFile.exists()) {
            // Decodes the cached file, passing a quarter of the screen width as the sampling
            // target, so the bitmap stays small for inline use.
            Bitmap bitmap = com.melrerex.Util.BitmapUtils.decodeSampledBitmap(
                    owner.context, cacheFile.getAbsolutePath(), DisplayConfig.screenWidth / 4);
            owner.loadedDrawable = new BitmapDrawable(owner.context.getResources(), bitmap);
            // Bounds are fixed at 25 dp square whatever the bitmap size, so pictures render
            // emoji-sized inside the text.
            owner.loadedDrawable.setBounds(0, 0, com.melrerex.Util.DensityUtils.dpToPx(25), com.melrerex.Util.DensityUtils.dpToPx(25));
            return owner.loadedDrawable;
        } else {
            ImageLoader.getInstance().loadImage(url,new ImageLoadListener(this) );
        }
        owner.loadedDrawable.setBounds(0, 0, com.melrerex.Util.DensityUtils.dpToPx(25), com.melrerex.Util.DensityUtils.dpToPx(25));
        return owner.loadedDrawable;
    }


}
