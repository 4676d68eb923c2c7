/*
 * Clickable span storing a fixed link; a tap opens it through the renderer reached via the owning
 * listener's handler, exactly as MentionLinkSpan does.
 */
package cn.albevex.home.Tab.Communicate;

import android.text.style.ClickableSpan;
import android.view.View;

class PlainLinkSpan extends ClickableSpan {
    private final String url;
    final ForumPictureLoadListener owner;

    PlainLinkSpan(ForumPictureLoadListener ownerRef, String u) {

        super();
        owner=ownerRef;
        url = u;
    }

    @Override
    public void onClick(View view) {
        owner.handler.renderer.openLink(url);

    }
}
