/*
 * Turns the text between picture tags into an inline image while Html parses markup. The opening
 * tag records the current output length. The closing tag treats the text collected since then as
 * the image address and covers it with a placeholder image span. It then either lays a cached
 * bitmap scaled to screen width plus a click span over it, or starts an asynchronous load whose
 * listener gets the span range. tagStart must be set by an opening tag before its closing tag is
 * handled.
 */
package cn.albevex.home.Tab.Communicate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.Log;

import cn.albevex.home.DisplayConfig;
import cn.albevex.home.R;

import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.xml.sax.XMLReader;

class PictureTagHandler implements Html.TagHandler {
    final MamaHtmlRenderer owner;
    //记录匹配到的picture这个标签在字符串中的位置
    int tagStart;

    PictureTagHandler(MamaHtmlRenderer parent) {
        owner = parent;
        tagStart = 0;
    }

    @Override
    public void handleTag(boolean isOpen, String tag, Editable output,
                          XMLReader attributes) {
        if (tag.equalsIgnoreCase("picture")) {
            if (isOpen) {
                tagStart = output.length();
                Log.i("isopen", tagStart + "");
            } else {
                int imgstart = tagStart;
                int imgend = output.length();
                // The address is the literal text Html emitted between the two tags, so the image
                // span replaces that text on screen.
                String imgurl = output.subSequence(imgstart, imgend).toString();
                Log.i("formatUrl", imgurl);
                owner.imageDrawable = owner.context.getResources().getDrawable(R.drawable.emoji_default);
                owner.imageDrawable.setBounds(0, 0, DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));
                // When the picture isn't at the very start and the preceding character isn't a
                // newline, a newline is inserted so the image starts a new line. Every range then
                // shifts by one. Example: text "ab" plus an address at 2..10 gets its spans on
                // 3..11.
                if (imgstart != 0 && output.charAt(imgstart - 1) != '\n') {
                    //说明在开始标签前不是空行
                    output.insert(imgstart, "\n");
                    output.setSpan(new ImageSpan(owner.imageDrawable), imgstart +1, imgend + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    output.setSpan(new ImageSpan(owner.imageDrawable), imgstart, imgend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //先从缓存中取需要加载的图片
                File imageFile = ImageLoader.getInstance().getDiscCache().get(imgurl);

                if (imageFile != null && imageFile.exists()) {
                    Bitmap bitmap = com.melrerex.Util.BitmapUtils.decodeSampledBitmap(
                            owner.context,
                            imageFile.getAbsolutePath(), DisplayConfig.screenWidth);
                    owner.imageDrawable = new BitmapDrawable(owner.context.getResources(), bitmap);
                    if (bitmap != null) {
                        int realWidth = bitmap.getWidth();
                        int realHeight = bitmap.getHeight();
                        // Wider-than-screen bitmaps are shrunk keeping their aspect ratio. With a
                        // screen width of 720, a 1440x900 bitmap gets bounds of 720 by
                        // 900/(1440/720)=450.
                        if (bitmap.getWidth() > DisplayConfig.screenWidth) {
                            //按比例将宽度缩小为屏幕的宽度
                            realWidth = DisplayConfig.screenWidth;
                            realHeight = (int) (realHeight / ((float) bitmap.getWidth() / DisplayConfig.screenWidth));
                        }
                        owner.imageDrawable.setBounds(0, 0,
                                realWidth, realHeight);
                    }
                    // The newline was inserted at imgstart, so the character before imgstart is
                    // unchanged. This test therefore picks the same branch, and the same
                    // one-character offset, as the first check.
                    if (imgstart != 0 && output.charAt(imgstart - 1) != '\n') {
                        //说明在开始标签前不是空行
                        output.setSpan(new ImageSpan(owner.imageDrawable), imgstart + 1, imgend + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The shifted and unshifted branches attach different click span classes;
                        // both open the address after stripping the proxy prefix.
                        output.setSpan(new PictureClickSpan(this, imgurl), imgstart + 1, imgend + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        output.setSpan(new ImageSpan(owner.imageDrawable), imgstart, imgend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        output.setSpan(new PictureUrlSpan(this, imgurl), imgstart, imgend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                } else {
                    // The listener receives the shift flag, the output and the unshifted range, so
                    // it can apply the same offset when the bitmap arrives later.
                    ImageLoader.getInstance().loadImage(imgurl, new SpanImageLoadListener(this, imgstart != 0 && output.charAt(imgstart - 1) != '\n', output, imgstart, imgend, imgurl));

                }


            }
        }
    }


}
