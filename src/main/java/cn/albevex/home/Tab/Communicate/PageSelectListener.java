/*
 * Page-picker callback for the thread detail screen: choosing a page puts the activity's list into
 * its refreshing state and asks the renderer to load that page's posts with the activity's site,
 * thread id and ordering. The renderer's context must be a ThreadDetailActivity, or every cast
 * here fails.
 */
package cn.albevex.home.Tab.Communicate;

import com.melrerex.Util.PageSelectCallback;

class PageSelectListener implements PageSelectCallback {
    final ThreadLoadCallback loadCallback;
    private final Runnable onDone;
    PageSelectListener(ThreadLoadCallback loadCallback, Runnable afterPageCallback) {
      this.loadCallback = loadCallback;
      this.onDone = afterPageCallback;
    }
    
    @Override
    public void onPageSelected(int pageIndex) {
        ((ThreadDetailActivity) loadCallback.renderer.context).threadListView.prepareForRefresh();
        // The value 3 is passed as the load mode, and onDone is forwarded unchanged.
        loadCallback.renderer.loadPosts(pageIndex, ((ThreadDetailActivity) loadCallback.renderer.context).site,
                ((ThreadDetailActivity) loadCallback.renderer.context).threadTid, ((ThreadDetailActivity) loadCallback.renderer.context).orderBy,
                3, onDone);
      }
  }
