package cn.albevex.home.Tab.Communicate;

import android.text.style.ClickableSpan;
import android.view.View;

class ForumPictureClickSpanAlt extends ClickableSpan
{
    final ForumHtmlTagHandler handler;
    private final String url;

    ForumPictureClickSpanAlt(ForumHtmlTagHandler paramForumHtmlTagHandler, String paramString)
    {
        this.handler = paramForumHtmlTagHandler;
        this.url = paramString;
    }

    @Override
    public void onClick(View paramView)
    {
        // Same action as ForumPictureClickSpan. Used when the picture already began a line.
        this.handler.renderer.openLink(this.url);
    }
}
