/*
 * Clickable span laid over an inline picture that, on tap, passes the picture's address to the
 * renderer's openLink.
 */
package cn.albevex.home.Tab.Communicate;

import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

class PictureClickSpan extends ClickableSpan {
    final PictureTagHandler handler;
    private  final String url;
    PictureClickSpan(PictureTagHandler pictureTagHandler, String imgurl) {
        super();
        handler=pictureTagHandler;
        url = imgurl;
    }

    @Override
    public void onClick(View view) {
        String imgUrl = url;
        // strip the image proxy prefix so only the original image address is passed on
        String headString = "/api/img/mamaquanimg.php?img=";
        // lastIndexOf keeps only the text after the last occurrence of the prefix. For example,
        // "abc/api/img/mamaquanimg.php?img=xyz.jpg" opens "xyz.jpg".
        int startIndex = imgUrl.lastIndexOf(headString);
        int length = imgUrl.length();
        if (startIndex != -1) {
            String aimString = imgUrl.substring(startIndex + headString.length(), length);
            handler.owner.openLink(aimString);
            Log.i("去掉前缀的string", aimString);
            Log.i("原来的string", url);
        } else {
            Log.i("在点击里面的", url);
            handler.owner.openLink(url);
        }
    }
}
