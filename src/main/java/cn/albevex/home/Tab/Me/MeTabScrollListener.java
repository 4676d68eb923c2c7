package cn.albevex.home.Tab.Me;

import com.melrerex.widget.OnScrollChangedListener;

/**
 * Scroll changes are ignored.
 */
class MeTabScrollListener implements OnScrollChangedListener {
    final MeTabActivity activity;


    MeTabScrollListener(MeTabActivity act) {
        this.activity = act;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
    }
}
