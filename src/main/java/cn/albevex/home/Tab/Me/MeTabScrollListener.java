/*
 * Serves as both the scroll-change and the resize listener for the Me tab. Each callback gets the
 * new and previous positions or sizes but has an empty body, so registering it changes nothing.
 */
package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnScrollChangedListener;
import com.melrerex.widget.ResizeLayout;

/**
 * Scroll and size changes are ignored.
 */
class MeTabScrollListener implements OnScrollChangedListener, ResizeLayout.OnResizeListener {
    final MeTabActivity activity;


    MeTabScrollListener(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
    }

    @Override
    public void onResize(int width, int height, int oldWidth, int oldHeight) {
    }
}
