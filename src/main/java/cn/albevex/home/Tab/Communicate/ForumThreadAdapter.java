/*
 * Backs a list of hot forum threads, starting from the cached threads and forums of the current
 * city site and fetching pages of 20 through ForumRequests. refresh resets to page 1 and loads the
 * forum list first, and ThreadLoadRunnable then calls loadThreads; ForumListCallbackImpl and
 * HotThreadsCallback write the replies back into this adapter's fields. The shared loading flag
 * keeps refresh, loadForums and loadThreads from starting a request while another is in flight.
 * getView renders each thread with its forum name, counts and relative date.
 */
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

public class ForumThreadAdapter extends BaseAdapter
        implements AdapterView.OnItemClickListener {
    public List<Forum> forums = new ArrayList();
    public List<ForumThread> threads = new ArrayList();
    ForumListCache forumCache;
    /**
     * Set when a forum or thread request starts; the callbacks clear it on success and error.
     */
    boolean loading = false;
    /**
     * Page count from the last reply's total; starts at 1 so the first page can be requested.
     */
    int maxPage = 1;
    /**
     * Page to request next; HotThreadsCallback caps it at maxPage + 1, which loadThreads treats as
     * the end.
     */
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

    public ForumThreadAdapter(Context context) {
        this.hotIcon = context.getResources().getDrawable(R.drawable.icon_hot_tag);
        // Bounds for the ImageSpan: 23 dp wide, 16 dp tall, shifted 2 dp down.
        this.hotIcon.setBounds(0, DensityUtils.dpToPx(2), DensityUtils.dpToPx(23), DensityUtils.dpToPx(18));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.threadCache = new HotThreadListCache(context);
        this.forumCache = new ForumListCache(context);
        this.threadCache.load();
        // Shows the cached lists for the current city site at once, before any network reply.
        if (this.threadCache.getThreads().containsKey(HomeApp.getInstance().getCitySite()))
            this.threads = this.threadCache.getThreads().get(HomeApp.getInstance().getCitySite());
        this.forumCache.load();
        if (this.forumCache.getForums().containsKey(HomeApp.getInstance().getCitySite()))
            this.forums = this.forumCache.getForums().get(HomeApp.getInstance().getCitySite());
    }

    // Puts the hot icon after the title in place of a "pic" placeholder
    private SpannableString addPicSpan(String title) {
        SpannableString spannable = new SpannableString(title + "pic");
        // The span covers exactly the three "pic" characters; title "abc" gives span 3..6.
        spannable.setSpan(new ImageSpan(this.hotIcon, 0), title.length(), title.length() + "pic".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Linear search by id; an unknown id, or an empty list before forums load, gives an empty
     * name.
     */
    private String getForumName(int forumId) {
        for (Forum forum : this.forums) {
            if (forum.getForumId() == forumId)
                return forum.getForumName();
        }
        return "";
    }

    /**
     * Returns a message only when the last page has been passed; null means a request started or
     * another load was running. onDone runs at once past the end, from HotThreadsCallback after a
     * request, and not at all when a load is already running.
     */
    final String loadThreads(Runnable onDone) {
        String str = null;
        if (this.loading) {
            Log.i("获取热帖列表", "已经有其他加载任务进行中");
        } else {
            this.loading = true;
            if (this.nextPage > this.maxPage) {
                // Cleared here because no request will finish to clear it.
                this.loading = false;
                if (onDone != null)
                    onDone.run();
                Log.i("获取热帖列表", "页数越界");
                str = "没有了哦~";
            } else {
                // The page size 20 matches the divisor HotThreadsCallback uses to compute maxPage.
                ForumRequests.getHotThreadList(this.context, this.nextPage, 20, new HotThreadsCallback(this, onDone));
            }
        }
        return str;
    }

    /**
     * Ends any pull-to-refresh in progress, then loads the next page with no follow-up; returns
     * loadThreads' end message or null.
     */
    public String loadNextPage(PullToRefreshListView listView) {
        if (listView.isRefreshing())
            listView.onRefreshComplete();
        return loadThreads(null);
    }

    public void setClickListener(ThreadClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * nextPage 1 makes HotThreadsCallback replace the list rather than append. Forums load first,
     * and ThreadLoadRunnable calls loadThreads when that request ends, whether or not it
     * succeeded.
     */
    public void refresh(Runnable onDone) {
        if (this.loading) {
            Log.i("刷新热帖列表", "loading");
        } else {
            this.nextPage = 1;
            loadForums(new ThreadLoadRunnable(this, onDone));
        }
    }

    /**
     * Does nothing while loading, in which case onDone is never run.
     */
    public void loadForums(Runnable onDone) {
        if (!this.loading) {
            this.loading = true;
            ForumRequests.getForumTypes(this.context, new ForumListCallbackImpl(this, onDone), false);
        }
    }

    @Override
    public int getCount() {
        return this.threads.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated and its child views stored in a ThreadViewHolder tag only when no
        // recycled view is passed in.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_forum_thread, null);
            ThreadViewHolder newViewHolder = new ThreadViewHolder();
            newViewHolder.image = ((ImageView) convertView.findViewById(R.id.imageView_thumb));
            newViewHolder.title = ((TextView) convertView.findViewById(R.id.textView_title));
            newViewHolder.author = ((TextView) convertView.findViewById(R.id.textView_author));
            newViewHolder.forumName = ((TextView) convertView.findViewById(R.id.textView_forum_name));
            newViewHolder.countText = ((TextView) convertView.findViewById(R.id.textView_fav_like));
            newViewHolder.dateText = ((TextView) convertView.findViewById(R.id.textView_date));
            convertView.setTag(newViewHolder);
        }
        ForumThread thread = this.threads.get(position);
        convertView.setId((int) thread.getCreateTime());
        ThreadViewHolder holder = (ThreadViewHolder) convertView.getTag();
        // getSummary is used as the thumbnail URI; an empty one shows ic_empty through the
        // options.
        ImageLoader.getInstance().displayImage(thread.getSummary(), holder.image, this.imageOptions);
        // A view count of 2 is what puts the hot icon after the title.
        if (thread.getViewCount() == 2) {
            // The icon span is only used from API 16 on
            if (Build.VERSION.SDK_INT < 16)
                holder.title.setText(thread.getTitle());
            else
                holder.title.setText(addPicSpan(thread.getTitle()));
        } else {
            holder.title.setText(thread.getTitle());
        }
        holder.author.setText(thread.getAuthor());
        // The forum name comes from matching getPicCount against forum ids.
        holder.forumName.setText(getForumName(thread.getPicCount()));
        // Shows favourites and likes as "fav/like", e.g. 3 and 10 give "3/10".
        holder.countText.setText(String.valueOf(thread.getFavCount()) + "/" + thread.getLikeCount());
        holder.dateText.setText(DateUtil.formatRelativeTime(thread.getExpireTime()));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts 1 for a header row ahead of the first thread, so position 1 opens
        // threads.get(0).
        ForumThread thread = this.threads.get(position - 1);
        if (this.clickListener != null)
            this.clickListener.onThreadClick(thread);
    }
}
