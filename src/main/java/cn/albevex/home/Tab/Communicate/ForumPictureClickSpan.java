/*
 * Clickable span laid over a cached picture that starts after an inserted newline; a tap passes
 * its image URL to the renderer's openLink.
 */
package cn.albevex.home.Tab.Communicate;

import android.text.style.ClickableSpan;
import android.view.View;

class ForumPictureClickSpan extends ClickableSpan {
    final ForumHtmlTagHandler handler;
    private final String url;

    ForumPictureClickSpan(ForumHtmlTagHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        this.handler.renderer.openLink(this.url);
    }
}
