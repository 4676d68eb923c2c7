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

/**
 * Supplies drawables for img tags, always drawn at 25dp square.
 */
class ForumHtmlImageGetter implements Html.ImageGetter {
    final MamaHtmlRenderer renderer;

    ForumHtmlImageGetter(MamaHtmlRenderer paramMamaHtmlRenderer) {
        this.renderer = paramMamaHtmlRenderer;
    }

    @Override
    public Drawable getDrawable(String paramString) {
        Log.i("img", paramString);
        File localFile = ImageLoader.getInstance().getDiscCache().get(paramString);
        Drawable localDrawable;
        if ((localFile != null) && (localFile.exists())) {
            // Cached files are decoded using a quarter of the screen width as the size hint.
            Bitmap localBitmap = BitmapUtils.decodeSampledBitmap(this.renderer.context, localFile.getAbsolutePath(), DisplayConfig.screenWidth / 4);
            this.renderer.imageDrawable = new BitmapDrawable(this.renderer.context.getResources(), localBitmap);
            this.renderer.imageDrawable.setBounds(0, 0, DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));
            localDrawable = this.renderer.imageDrawable;

        } else {
            // When not cached, loading starts and the renderer's current imageDrawable is
            // returned. The later result does not replace what this call returned.
            ImageLoader.getInstance().loadImage(paramString, new ForumHtmlImageLoadListener(this));
            this.renderer.imageDrawable.setBounds(0, 0, DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));
            localDrawable = this.renderer.imageDrawable;
        }
        return localDrawable;
    }
}
