package cn.albevex.home.Tab.Communicate;

import android.text.style.ClickableSpan;
import android.view.View;

class ForumPictureClickSpan extends ClickableSpan {
    final ForumHtmlTagHandler handler;
    private final String url;

    ForumPictureClickSpan(ForumHtmlTagHandler paramForumHtmlTagHandler, String paramString) {
        this.handler = paramForumHtmlTagHandler;
        this.url = paramString;
    }

    @Override
    public void onClick(View paramView) {
        // Tapping the image opens the picture at this URL. Used when a newline was inserted.
        this.handler.renderer.openLink(this.url);
    }
}
