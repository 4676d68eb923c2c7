/*
 * Completes the picture span for an image that was not on disk when ForumHtmlTagHandler met it. It
 * holds the output text, the original start and end offsets, and whether a newline was inserted
 * before them. On success it lays a scaled ImageSpan and a link span over that range. Start and
 * failure only put a 60 dp placeholder or error drawable into the renderer's shared
 * pictureDrawable, without touching the text.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import cn.albevex.home.DisplayConfig;

import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ForumPictureLoadListener implements ImageLoadingListener
{
    final ForumHtmlTagHandler handler;
    private final Editable editable;
    private final boolean needsNewline;
    /**
     * These offsets are measured before any newline insert; when needsNewline is set, the spanned
     * range is shifted by one.
     */
    private final int end;
    private final int start;
    private final String url;

    ForumPictureLoadListener(ForumHtmlTagHandler handler, boolean needsNewline, Editable editable, int start, int end, String url)
    {
        this.handler = handler;
        this.needsNewline = needsNewline;
        this.editable = editable;
        this.start = start;
        this.end = end;
        this.url = url;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        this.handler.renderer.pictureDrawable = new BitmapDrawable(this.handler.renderer.context.getResources(), loadedImage);
        int width = loadedImage.getWidth();
        int height = loadedImage.getHeight();
        if (loadedImage.getWidth() > DisplayConfig.screenWidth)
        {
            width = DisplayConfig.screenWidth;
            // Wider images are scaled down to the screen width, keeping the aspect: 1500x900 on a
            // 1000-wide screen gives 1000x600.
            height = (int)(height / (loadedImage.getWidth() / (float) DisplayConfig.screenWidth));
        }
        this.handler.renderer.pictureDrawable.setBounds(0, 0, width, height);
        if (this.needsNewline)
        {
            // The +1 matches the newline the tag handler inserted at start, so the span covers the
            // URL text again.
            this.editable.setSpan(new ImageSpan(this.handler.renderer.pictureDrawable), this.start + 1, this.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.editable.setSpan(new PlainLinkSpan(this, this.url), this.start + 1, this.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else
        {
            this.editable.setSpan(new ImageSpan(this.handler.renderer.pictureDrawable), this.start, this.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This range already carries a placeholder span; setSpan with a new ImageSpan adds
            // another span over it rather than replacing the old one.
            this.editable.setSpan(new MentionLinkSpan(this, this.url), this.start, this.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        this.handler.renderer.pictureDrawable = this.handler.renderer.context.getResources().getDrawable(2130837755);
        this.handler.renderer.pictureDrawable.setBounds(0, 0, DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        this.handler.renderer.pictureDrawable = this.handler.renderer.context.getResources().getDrawable(2130837754);
        this.handler.renderer.pictureDrawable.setBounds(0, 0, DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));
    }
}
