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

/**
 * Handles custom picture tags. The text between open and close is the image URL, which spans later
 * cover.
 */
class ForumHtmlTagHandler implements Html.TagHandler
{
    /**
     * The open position is kept in a field between the opening and closing calls, so picture tags
     * cannot nest.
     */
    int start;
    final MamaHtmlRenderer renderer;

    ForumHtmlTagHandler(MamaHtmlRenderer paramMamaHtmlRenderer)
    {
        this.renderer = paramMamaHtmlRenderer;
        this.start = 0;
    }

    @Override
    public void handleTag(boolean paramBoolean, String paramString, Editable paramEditable, XMLReader paramXMLReader)
    {
        if (paramString.equalsIgnoreCase("picture"))
        {
            if (paramBoolean)
            {
                this.start = paramEditable.length();
                Log.i("isopen", new StringBuilder().append(this.start).toString());
            }
            else
            {
                int i = this.start;
                int j = paramEditable.length();
                String str = paramEditable.subSequence(i, j).toString();
                Log.i("formatUrl", str);
                // A 60dp placeholder is set first, so the URL text is drawn as an image from the
                // start.
                this.renderer.pictureDrawable = this.renderer.context.getResources().getDrawable(2130837754);
                this.renderer.pictureDrawable.setBounds(0, 0, DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));
                // 图片不在行首时先插入换行
                boolean needsNewline;
                if ((i != 0) && (paramEditable.charAt(i - 1) != '\n'))
                    needsNewline = true;
                else
                    needsNewline = false;
                if (needsNewline)
                {
                    // The insert shifts the URL by one. With "ab" before it, i=2 and j=3 become
                    // 3..4.
                    paramEditable.insert(i, "\n");
                    paramEditable.setSpan(new ImageSpan(this.renderer.pictureDrawable), i + 1, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else
                {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the span.
                    paramEditable.setSpan(new ImageSpan(this.renderer.pictureDrawable), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                File localFile = ImageLoader.getInstance().getDiscCache().get(str);
                if ((localFile != null) && (localFile.exists()))
                {
                    Bitmap localBitmap = BitmapUtils.decodeSampledBitmap(this.renderer.context, localFile.getAbsolutePath(), DisplayConfig.screenWidth / 2);
                    this.renderer.pictureDrawable = new BitmapDrawable(this.renderer.context.getResources(), localBitmap);
                    int m = localBitmap.getWidth();
                    int n = localBitmap.getHeight();
                    // Images wider than the screen are scaled down keeping the ratio. A 1440x900
                    // bitmap on a 720px screen gives 720x450.
                    if (localBitmap.getWidth() > DisplayConfig.screenWidth)
                    {
                        m = DisplayConfig.screenWidth;
                        float f = DisplayConfig.screenWidth;
                        n = (int)(n / (localBitmap.getWidth() / f));
                    }
                    this.renderer.pictureDrawable.setBounds(0, 0, m, n);
                    if (needsNewline)
                    {
                        paramEditable.setSpan(new ImageSpan(this.renderer.pictureDrawable), i + 1, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        paramEditable.setSpan(new ForumPictureClickSpan(this, str), i + 1, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    else
                    {
                        paramEditable.setSpan(new ImageSpan(this.renderer.pictureDrawable), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        paramEditable.setSpan(new ForumPictureClickSpanAlt(this, str), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
                else
                {
                    // When not cached, the positions and the newline choice go to the loader,
                    // which sets the spans when the bitmap arrives.
                    ImageLoader.getInstance().loadImage(str, new ForumPictureLoadListener(this, needsNewline, paramEditable, i, j, str));
                }
            }
        }
    }
}
