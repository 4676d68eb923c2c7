package cn.albevex.home.Tab.Communicate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.albevex.home.Data.Forum;
import cn.albevex.home.Data.ForumThread;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.cache.ForumListCache;
import cn.albevex.home.Tab.cache.HotThreadListCache;

import com.melrerex.Util.DateUtil;
import com.melrerex.Util.DensityUtils;
import com.melrerex.widget.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot thread list for the current city site. It starts from the cached threads and forums, so rows
 * can show before any request answers.
 */
public class ForumThreadAdapter extends BaseAdapter
        implements AdapterView.OnItemClickListener {
    public List<Forum> forums = new ArrayList();
    public List<ForumThread> threads = new ArrayList();
    ForumListCache forumCache;
    boolean loading = false;
    /**
     * nextPage is the page to request and stays within 1..maxPage+1. A value of maxPage+1 means no
     * pages are left.
     */
    int maxPage = 1;
    int nextPage = 1;
    HotThreadListCache threadCache;
    private Context context;
    private ThreadClickListener clickListener;
    private Drawable hotIcon;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisc(true)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_empty)
            .showStubImage(R.drawable.ic_stub).build();
    private int pendingCount = 0;

    public ForumThreadAdapter(Context paramContext) {
        this.hotIcon = paramContext.getResources().getDrawable(R.drawable.icon_hot_tag);
        // An ImageSpan draws the drawable at its bounds: 23dp wide, from 2dp to 18dp down, so 16dp
        // tall.
        this.hotIcon.setBounds(0, DensityUtils.dpToPx(2), DensityUtils.dpToPx(23), DensityUtils.dpToPx(18));
        this.context = paramContext;
        this.inflater = LayoutInflater.from(paramContext);
        this.threadCache = new HotThreadListCache(paramContext);
        this.forumCache = new ForumListCache(paramContext);
        this.threadCache.load();
        if (this.threadCache.getThreads().containsKey(HomeApp.getInstance().getCitySite()))
            this.threads = ((List) this.threadCache.getThreads().get(HomeApp.getInstance().getCitySite()));
        this.forumCache.load();
        if (this.forumCache.getForums().containsKey(HomeApp.getInstance().getCitySite()))
            this.forums = ((List) this.forumCache.getForums().get(HomeApp.getInstance().getCitySite()));
    }

    // Puts the hot icon after the title in place of a "pic" placeholder
    private SpannableString addPicSpan(String paramString) {
        SpannableString localSpannableString = new SpannableString(paramString + "pic");
        ImageSpan localImageSpan = new ImageSpan(this.hotIcon, 0);
        // The span covers exactly the three "pic" characters; title "abc" gives span 3..6.
        localSpannableString.setSpan(localImageSpan, paramString.length(), paramString.length() + "pic".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return localSpannableString;
    }

    /**
     * Returns an empty string when no forum has the id, for example before the forum list has
     * loaded.
     */
    private String getForumName(int paramInt) {
        for (Forum localForum : this.forums) {
            if (localForum.getForumId() == paramInt)
                return localForum.getForumName();
        }
        return "";
    }

    /**
     * Returns a message only when paging is past the last page. Null means a request started or
     * one was already running. In that second case the runnable is never run.
     */
    final String loadThreads(Runnable paramRunnable) {
        String str = null;
        if (this.loading) {
            Log.i("获取热帖列表", "已经有其他加载任务进行中");
        } else {
            this.loading = true;
            // No request will call back here, so loading is reset and the runnable is run at once.
            if (this.nextPage > this.maxPage) {
                this.loading = false;
                if (paramRunnable != null)
                    paramRunnable.run();
                Log.i("获取热帖列表", "页数越界");
                str = "没有了哦~";
            } else {
                // Page size 20 must match the page math in HotThreadsCallback.
                ForumRequests.getHotThreadList(this.context, this.nextPage, 20, new HotThreadsCallback(this, paramRunnable));
            }
        }
        return str;
    }

    /**
     * Ends a showing pull-to-refresh indicator, since no runnable is passed on to do it.
     */
    public String loadNextPage(PullToRefreshListView paramPullToRefreshListView) {
        if (paramPullToRefreshListView.isRefreshing())
            paramPullToRefreshListView.onRefreshComplete();
        return loadThreads(null);
    }

    public void setClickListener(ThreadClickListener paramThreadClickListener) {
        this.clickListener = paramThreadClickListener;
    }

    /**
     * Resets to page 1 and loads forums first. Threads are fetched only after the forum request
     * ends, whether it succeeds or fails.
     */
    public void refresh(Runnable paramRunnable) {
        if (this.loading) {
            Log.i("刷新热帖列表", "loading");
        } else {
            this.nextPage = 1;
            loadForums(new ThreadLoadRunnable(this, paramRunnable));
        }
    }

    /**
     * Ignored while any load runs, and then the runnable is never run.
     */
    public void loadForums(Runnable paramRunnable) {
        if (!this.loading) {
            this.loading = true;
            ForumRequests.getForumTypes(this.context, new ForumListCallbackImpl(this, paramRunnable), false);
        }
    }

    @Override
    public int getCount() {
        return this.threads.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return 0L;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // Rows are inflated only when no recycled view is given. The holder kept in the tag saves
        // repeated findViewById calls.
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.item_forum_thread, null);
            ThreadViewHolder newViewHolder = new ThreadViewHolder();
            newViewHolder.image = ((ImageView) paramView.findViewById(R.id.imageView_thumb));
            newViewHolder.title = ((TextView) paramView.findViewById(R.id.textView_title));
            newViewHolder.author = ((TextView) paramView.findViewById(R.id.textView_author));
            newViewHolder.forumName = ((TextView) paramView.findViewById(R.id.textView_forum_name));
            newViewHolder.countText = ((TextView) paramView.findViewById(R.id.textView_fav_like));
            newViewHolder.dateText = ((TextView) paramView.findViewById(R.id.textView_date));
            paramView.setTag(newViewHolder);
        }
        ForumThread localForumThread = (ForumThread) this.threads.get(paramInt);
        paramView.setId((int) localForumThread.getCreateTime());
        ThreadViewHolder localViewHolder = (ThreadViewHolder) paramView.getTag();
        ImageLoader.getInstance().displayImage(localForumThread.getSummary(), localViewHolder.image, this.imageOptions);
        if (localForumThread.getViewCount() == 2) {
            // The icon span is only used from API 16 on
            if (Build.VERSION.SDK_INT < 16)
                localViewHolder.title.setText(localForumThread.getTitle());
            else
                localViewHolder.title.setText(addPicSpan(localForumThread.getTitle()));
        } else {
            localViewHolder.title.setText(localForumThread.getTitle());
        }
        localViewHolder.author.setText(localForumThread.getAuthor());
        localViewHolder.forumName.setText(getForumName(localForumThread.getPicCount()));
        // Shown as "fav/like", for example 12/5.
        localViewHolder.countText.setText(String.valueOf(localForumThread.getFavCount()) + "/" + localForumThread.getLikeCount());
        localViewHolder.dateText.setText(DateUtil.formatRelativeTime(localForumThread.getExpireTime()));
        return paramView;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Position 0 is a row above the threads, so thread index is position minus 1.
        ForumThread localForumThread = (ForumThread) this.threads.get(paramInt - 1);
        if (this.clickListener != null)
            this.clickListener.onThreadClick(localForumThread);
    }
}
