/*
 * Turns each picture element in forum HTML into an image span over the text the element enclosed,
 * which is taken as the image URL. The open tag records where that text starts. The close tag
 * takes the text up to the current end, inserts a newline first when the picture would not begin a
 * line, and covers the text with a 60 dp placeholder. A disk-cached image then replaces the
 * placeholder at once and gets a click span; an uncached one is handed to
 * ForumPictureLoadListener, which spans the same range later.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import cn.albevex.home.DisplayConfig;

import com.melrerex.Util.BitmapUtils;
import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.xml.sax.XMLReader;

class ForumHtmlTagHandler implements Html.TagHandler
{
    /**
     * Offset in the output where the latest open picture tag was seen; a second open tag before a
     * close overwrites it.
     */
    int start;
    final MamaHtmlRenderer renderer;

    ForumHtmlTagHandler(MamaHtmlRenderer renderer)
    {
        this.renderer = renderer;
        this.start = 0;
    }

    @Override
    public void handleTag(boolean isOpen, String tag, Editable output, XMLReader xmlReader)
    {
        if (tag.equalsIgnoreCase("picture"))
        {
            if (isOpen)
            {
                this.start = output.length();
                Log.i("isopen", new StringBuilder().append(this.start).toString());
            }
            else
            {
                int i = this.start;
                int j = output.length();
                // The URL is the raw text between the tags: for example, start 10 and output
                // length 40 give the 30 characters at offsets 10 to 39.
                String str = output.subSequence(i, j).toString();
                Log.i("formatUrl", str);
                this.renderer.pictureDrawable = this.renderer.context.getResources().getDrawable(2130837754);
                this.renderer.pictureDrawable.setBounds(0, 0, DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));
                // 图片不在行首时先插入换行
                boolean needsNewline;
                // Example: if the text before the URL is "abc", then i is 3 and the character
                // before it is 'c', so a newline is needed.
                if ((i != 0) && (output.charAt(i - 1) != '\n'))
                    needsNewline = true;
                else
                    needsNewline = false;
                if (needsNewline)
                {
                    output.insert(i, "\n");
                    // The insert shifts the URL one place to the right, so the span moves to i + 1
                    // through j + 1.
                    output.setSpan(new ImageSpan(this.renderer.pictureDrawable), i + 1, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else
                {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the span.
                    output.setSpan(new ImageSpan(this.renderer.pictureDrawable), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                File cacheFile = ImageLoader.getInstance().getDiscCache().get(str);
                if ((cacheFile != null) && (cacheFile.exists()))
                {
                    // Decoding samples toward half the screen width; the scaling below then only
                    // shrinks bitmaps that are still wider than the screen.
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(this.renderer.context, cacheFile.getAbsolutePath(), DisplayConfig.screenWidth / 2);
                    this.renderer.pictureDrawable = new BitmapDrawable(this.renderer.context.getResources(), bitmap);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (bitmap.getWidth() > DisplayConfig.screenWidth)
                    {
                        width = DisplayConfig.screenWidth;
                        // Height is divided by the width ratio to keep the aspect: a 2160x1000
                        // bitmap on a 1080-wide screen becomes 1080x500.
                        height = (int)(height / (bitmap.getWidth() / (float) DisplayConfig.screenWidth));
                    }
                    this.renderer.pictureDrawable.setBounds(0, 0, width, height);
                    if (needsNewline)
                    {
                        output.setSpan(new ImageSpan(this.renderer.pictureDrawable), i + 1, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        output.setSpan(new ForumPictureClickSpan(this, str), i + 1, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    else
                    {
                        output.setSpan(new ImageSpan(this.renderer.pictureDrawable), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        output.setSpan(new ForumPictureClickSpanAlt(this, str), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
                else
                {
                    // The listener keeps the output, the range and the newline flag so it can span
                    // the same characters when the download finishes.
                    ImageLoader.getInstance().loadImage(str, new ForumPictureLoadListener(this, needsNewline, output, i, j, str));
                }
            }
        }
    }
}
