/*
 * Forwards a page chosen in a page selector to ForumThreadPageControl.updatePosition with the same
 * index.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.Util.PageSelectCallback;

class PageControlListener implements PageSelectCallback {
    final ForumThreadPageControl pageControl;

    PageControlListener(ForumThreadPageControl pageControl) {
        this.pageControl = pageControl;
    }

    @Override
    public void onPageSelected(int pageIndex) {
        this.pageControl.updatePosition(pageIndex);
    }
}
