/*
 * Clickable span laid over a cached picture that already starts a line; like
 * ForumPictureClickSpan, a tap passes its image URL to the renderer's openLink.
 */
package cn.albevex.home.Tab.Communicate;

import android.text.style.ClickableSpan;
import android.view.View;

class ForumPictureClickSpanAlt extends ClickableSpan
{
    final ForumHtmlTagHandler handler;
    private final String url;

    ForumPictureClickSpanAlt(ForumHtmlTagHandler handler, String url)
    {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void onClick(View view)
    {
        this.handler.renderer.openLink(this.url);
    }
}
