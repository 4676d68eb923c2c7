/*
 * Supplies drawables for img tags when forum HTML is turned into Spanned text, sharing the
 * renderer's imageDrawable field with ForumHtmlImageLoadListener. An image already in the disk
 * cache is decoded at once, downsampled toward a quarter of the screen width. Otherwise a load is
 * started and whatever imageDrawable holds at that moment is returned.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

import cn.albevex.home.DisplayConfig;

import com.melrerex.Util.BitmapUtils;
import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ForumHtmlImageGetter implements Html.ImageGetter {
    final MamaHtmlRenderer renderer;

    ForumHtmlImageGetter(MamaHtmlRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public Drawable getDrawable(String url) {
        Log.i("img", url);
        File cacheFile = ImageLoader.getInstance().getDiscCache().get(url);
        Drawable drawable;
        if ((cacheFile != null) && (cacheFile.exists())) {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(this.renderer.context, cacheFile.getAbsolutePath(), DisplayConfig.screenWidth / 4);
            this.renderer.imageDrawable = new BitmapDrawable(this.renderer.context.getResources(), bitmap);
            // Both branches force a 25 dp square, so inline images render at icon size whatever
            // the bitmap's own size.
            this.renderer.imageDrawable.setBounds(0, 0, DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));
            drawable = this.renderer.imageDrawable;

        } else {
            ImageLoader.getInstance().loadImage(url, new ForumHtmlImageLoadListener(this));
            this.renderer.imageDrawable.setBounds(0, 0, DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));
            drawable = this.renderer.imageDrawable;
        }
        return drawable;
    }
}
