package cn.albevex.home.Tab.Communicate;

import com.melrerex.Util.PageSelectCallback;

class PageControlListener implements PageSelectCallback {
    final ForumThreadPageControl pageControl;

    PageControlListener(ForumThreadPageControl paramForumThreadPageControl) {
        this.pageControl = paramForumThreadPageControl;
    }

    @Override
    public void onPageSelected(int paramInt) {
        // Passes the selected page index unchanged to the page control.
        this.pageControl.updatePosition(paramInt);
    }
}
