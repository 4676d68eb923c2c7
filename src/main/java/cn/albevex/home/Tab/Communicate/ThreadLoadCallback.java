/*
 * Result handler for loading a page of posts into the renderer's list. On success it records the
 * favorite flag, the total and the page count, then either replaces the items or appends them and
 * removes duplicates, and rebuilds the page control in the activity's top bar when the page count
 * has changed. On success and on error it runs the after-page callback, clears the renderer's
 * loading flag and ends the list's refresh state. On error in mode 2 the current page is also
 * stepped back.
 */
package cn.albevex.home.Tab.Communicate;

import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.albevex.home.Data.ForumThread;
import cn.albevex.home.Data.TimedRecord;

import java.util.LinkedHashSet;
import java.util.List;

class ThreadLoadCallback implements ThreadDetailCallback {
    final MamaHtmlRenderer renderer;
    /**
     * Load mode: 2 also decrements currentPage on error, and 3 skips the page-button click after
     * success.
     */
    private final int mode;
    private final Runnable callback;
    
    ThreadLoadCallback(MamaHtmlRenderer renderer, int mode, Runnable afterPageCallback) {
      this.renderer = renderer;
      this.mode = mode;
      this.callback = afterPageCallback;
    }
    
    @Override
    public void onSuccess(List<TimedRecord> records, ForumThread thread, int totalPost, int favorited) {
      // Any non-zero favorited counts as true.
      renderer.favorited = (favorited == 0) ? false : true;
      renderer.setTotalCount(totalPost);
      ((ThreadDetailActivity) renderer.context).hideLoading();
      Log.i("total", totalPost + "");
      // Ceiling of totalPost over 20 posts per page: 40 posts give 2 pages, 41 give 3, and 0 gives
      // 0.
      renderer.pageCount = (totalPost % 20) == 0 ? totalPost
          / 20
          : (totalPost / 20 + 1);
      renderer.thread = thread;
      // modes 1 and 3 replace the list, other modes append to it
      if (mode != 1 && mode != 3) {
        // The LinkedHashSet drops repeats according to TimedRecord's equals and hashCode while
        // keeping first-seen order, so reloading a page that is already shown does not double its
        // posts.
        renderer.items.addAll(records);
        LinkedHashSet<TimedRecord> set = new LinkedHashSet<TimedRecord>(renderer.items);
        renderer.items.clear();
        renderer.items.addAll(set);
        renderer.notifyDataSetChanged();
          ((ThreadDetailActivity) renderer.context).threadListView.onRefreshComplete();

      } else {
        renderer.items.clear();
        renderer.items.addAll(records);
        renderer.notifyDataSetChanged();
        ((ThreadDetailActivity) renderer.context).threadListView.setSelection(0);
        ((ThreadDetailActivity) renderer.context).threadListView.onRefreshComplete();
      }
      // Only a change in page count rebuilds the control, which replaces whatever the top bar held
      // before.
      if (renderer.prevPageCount != renderer.pageCount) {
        renderer.prevPageCount = renderer.pageCount;
          renderer.pageControl = new ForumThreadPageControl(renderer.context);
          RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT);
          renderer.pageControl.setLayoutParams(params);

          ((ThreadDetailActivity) renderer.context).topBar.removeAllViews();
          ((ThreadDetailActivity) renderer.context).topBar.addView(renderer.pageControl);
          renderer.pageControl.setCurrentPage(renderer.pageCount);
          renderer.pageControl.build();
          // The page listener keeps this callback and its after-page runnable, and passes that
          // runnable to each loadPosts call.
          renderer.pageControl.setListener(new PageSelectListener(this, callback));
          renderer.pageControl.selectPage(renderer.currentPage);
          // With zero pages there is no button to click; otherwise the button at index
          // currentPage-1 is clicked, for example index 0 for page 1.
          if (renderer.pageCount != 0) {
            renderer.pageControl.getPageButton(renderer.currentPage - 1).performClick();
          }
      } 
      // Mode 3, the value PageSelectListener passes to loadPosts, skips this step; other modes
      // click the current page's button when currentPage is within pageCount.
      if (renderer.pageControl != null && mode != 3) {
          if (renderer.currentPage<=renderer.pageCount)
          renderer.pageControl.getPageButton(renderer.currentPage - 1).performClick();
          
        }
      if (callback != null) {
        callback.run();
      }
      renderer.loading = false;
    }
    
    @Override
    public void onError(String errorMessage) {
      // In mode 2 a failed load decrements the renderer's currentPage, for example from 3 back to
      // 2; other modes leave it unchanged.
      if (mode == 2) {
        renderer.currentPage--;
      }
      Toast.makeText(renderer.context, errorMessage, Toast.LENGTH_SHORT).show();
      if (callback != null) {
        callback.run();
      }
      renderer.loading = false;
      ((ThreadDetailActivity) renderer.context).threadListView.onRefreshComplete();
    }

  }
