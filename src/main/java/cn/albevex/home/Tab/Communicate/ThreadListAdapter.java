/*
 * List adapter for a forum's thread list. Position 0 is a header row of sort and filter radio
 * buttons and a search box, and every later position shows threads[position-1] with its thumbnail,
 * title, author, favorite/like counts and relative time. Loading goes through loadThreads, which
 * is guarded by the loading flag and asks ForumRequests for 20 threads of page pageCount, with
 * ForumThreadsCallback receiving the result. refreshThreads resets to page 1 first, and item
 * clicks go to a ThreadSelectListener set from outside.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.albevex.home.Data.ForumThread;
import cn.albevex.home.R;

import com.melrerex.Util.DateUtil;
import com.melrerex.Util.DensityUtils;
import com.melrerex.widget.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** 帖子列表 */
public class ThreadListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * pageCount is the page number sent with the next request and currentPage the bound it is
     * checked against in loadThreads; both start at 1.
     */
    int currentPage = 1;
    int pageCount = 1;
    
    private int startPage = 0;
    /**
     * These type ids are returned by getItemViewType, and getViewTypeCount reports 2, so the
     * values must stay within 0 and 1.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;
    /**
     * Set by loadThreads before a request; this class clears it again only on the out-of-range
     * path.
     */
    boolean loading = false;
    /**
     * Both are sent unchanged with every load; the header radios get FilterCheckedListener
     * instances bound to this adapter.
     */
    int filterType = 0;
    int orderType = 1;
    Context context;

  /**
   * Thumbnails are cached in memory and on disk; the test drawable shows for an empty or failed
   * URL, and default_photo shows while loading.
   */
  private DisplayImageOptions imageOptions =  new DisplayImageOptions.Builder().cacheInMemory(true)
          .cacheOnDisc(true).showImageForEmptyUri(R.drawable.test).showImageOnFail(R.drawable.test)
          .showStubImage(R.drawable.default_photo).build();


    /**
     * Public and mutable; getView and onItemClick index into it directly, so its order is the
     * display order.
     */
    public ArrayList<ForumThread> threads = new ArrayList<ForumThread>();
    private LayoutInflater layoutInflater;
    private ThreadSelectListener itemClickListener;

    /**
     * Shared by every picture title; its bounds are set once in the constructor to 20 by 15 dp.
     */
    private Drawable picTagDrawable;
  /**
   * Forum id used for every load and passed on to the search screen.
   */
  int forumId;

   public ThreadListAdapter(Context context, int fid) {
        picTagDrawable = context.getResources().getDrawable(R.drawable.pic_tag);
        picTagDrawable.setBounds(0, 0, DensityUtils.dpToPx(20), DensityUtils.dpToPx(15));
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        forumId = fid;
    }
    
    /**
     * Appends " pic" and draws the picture icon over those last three letters; for the title "Hi"
     * the text is "Hi pic" and the span covers indices 3 to 6, so the space stays visible as a
     * gap.
     */
    private SpannableString buildPicTitle(String title){
        SpannableString spannableString = new SpannableString(title + " pic");
        spannableString.setSpan(new ImageSpan(picTagDrawable, ImageSpan.ALIGN_BOTTOM), title.length() + 1, spannableString.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
       
        return spannableString;
    }
    
    /**
     * Inflates the header layout for type 0 and the thread row for type 1, and returns null for
     * any other type; with no parent given, the root layout params of the inflated file are not
     * applied.
     */
    private View createItemView(int type) {
        View convertView = null;
        if (type == TYPE_HEADER) {
          convertView = layoutInflater.inflate(R.layout.activity_checkboxlist, null);
        } else if (type == TYPE_ITEM) {
          convertView = layoutInflater.inflate(R.layout.list_forum, null);
        }
        return convertView;
      }
    
    /**
     * Runs one request at a time: while loading is set, the call is dropped without running
     * onDone. If pageCount exceeds currentPage, the request is skipped but onDone still runs so
     * refresh indicators end. With both values at 1 the check passes and page 1 with 20 threads is
     * requested.
     */
    private void loadThreads(int fid, int order, int filter, final Runnable onDone) {
        if (loading) {
          Log.i("获取帖子列表", "已经有其他加载任务进行中");
          return;
        }
                // Set before the range check so the flag covers the request; the skip path below
                // resets it.
                loading = true;
        if (pageCount > currentPage){
            loading = false;
            if (onDone != null) {
              onDone.run();
            }
            Log.i("获取帖子列表","页数越界");
            return;
        }
            
        // ForumThreadsCallback receives this adapter and onDone to deliver the result and signal
        // completion.
        ForumRequests.getThreadList(context, fid, order, filter, pageCount
            , 20 ,
            new ForumThreadsCallback(this, onDone));
      }
    
    /**
     * Without a listener set, onItemClick ignores every click.
     */
    public void setOnThreadClickListener(ThreadSelectListener itemClickListener) {
          this.itemClickListener = itemClickListener;
        }
    

      /** 列表下拉刷新 */
      public void onPullRefresh(PullToRefreshListView refreshView) {
    	
          // Any running refresh animation ends at once, not after the load; loadThreads then runs
          // with no completion callback and keeps the current pageCount.
          if(refreshView.isRefreshing()) refreshView.onRefreshComplete();   
    	  loadThreads(forumId, orderType, filterType, null);
      }
      
      /** 刷新帖子列表 */
      public void refreshThreads(final Runnable onDone) {
          // Returns before touching pageCount so a running load keeps its page, and onDone is not
          // run in that case, so a caller that relies on it to end an indicator gets no callback.
          if (loading) {
            Log.i("刷新帖子列表", "loading");
            return;
          }
          // Resets to the first page; while currentPage is at least 1, the range check in
          // loadThreads lets the request through.
          pageCount = 1;
          loadThreads(forumId, orderType, filterType, onDone);
        }


      
      @Override
      public int getCount() {
        // One extra row for the filter header at position 0, so an empty list still shows the
        // header.
        return threads.size() + 1;
      }

      @Override
      public Object getItem(int position) {
        // Returns null for every position; rows read threads directly instead.
        return null;
      }

      @Override
      public long getItemId(int position) {
        return position;
      }

      @Override
      public int getViewTypeCount() {
        // Two view types let ListView recycle header and thread rows separately, so a recycled
        // convertView always matches the type of its position and its tag holds the fields filled
        // for that type.
        return 2;
      }

      @Override
      public int getItemViewType(int position) {
        if (position == 0) {
          return TYPE_HEADER;
        }
        return TYPE_ITEM;
      }
      
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        FilterViewHolder holder = null;
        // A new view gets a FilterViewHolder filled with the ids of its layout, while a recycled
        // view reuses the holder stored in its tag.
        if (convertView == null) {
          convertView = createItemView(type);
          holder = new FilterViewHolder();
          if (type == TYPE_HEADER) {
            holder.sortDefaultRadio = (RadioButton)convertView.findViewById(R.id.sort_default_radio);
            holder.sortTimeRadio = (RadioButton)convertView.findViewById(R.id.sort_time_radio);
            holder.filterAllRadio = (RadioButton)convertView.findViewById(R.id.filter_all_radio);
            holder.filterEssenceRadio = (RadioButton)convertView.findViewById(R.id.filter_essence_radio);
            holder.searchInput = (EditText)convertView.findViewById(R.id.check_box_search_input);
          } else if (type == TYPE_ITEM) {
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.title = (TextView)convertView.findViewById(R.id.text);
            holder.author = (TextView)convertView.findViewById(R.id.reply_count);
            holder.forumName = (TextView)convertView.findViewById(R.id.created_datetime);
            holder.countText = (TextView)convertView.findViewById(R.id.fav_like_count);
            holder.dateText = (TextView)convertView.findViewById(R.id.replied_datetime);
          }
          convertView.setTag(holder);
        } else {
          holder = (FilterViewHolder) convertView.getTag();
        }
        // New listener objects are attached to the header controls on every bind, replacing the
        // previous ones.
        if (type == TYPE_HEADER) {
          holder.sortDefaultRadio.setOnCheckedChangeListener(new FilterCheckedListener(this));
          holder.sortTimeRadio.setOnCheckedChangeListener(new FilterCheckedListener(this));
          holder.filterAllRadio.setOnCheckedChangeListener(new FilterCheckedListener(this));
          holder.filterEssenceRadio.setOnCheckedChangeListener(new FilterCheckedListener(this));
          holder.searchInput.setOnTouchListener(new SearchTouchListener(this));
        } else if (type == TYPE_ITEM) {
        	Log.i("position", position+"");
        	// The thread index is position minus one because of the header row, and the thumbnail
        	// URL comes from getSummary.
        	ImageLoader.getInstance().displayImage(threads.get(position -1).getSummary(), holder.image,imageOptions);
        	
        	//如果是图片，则标题后面加入图片图标
             if (threads.get(position-1).getViewCount()!=2)
             holder.title.setText(threads.get(position-1).getTitle());
             else
             holder.title.setText(buildPicTitle(threads.get(position-1).getTitle()));
             holder.author.setText(threads.get(position-1).getAuthor());
            // The created-datetime view gets no forum name and stays invisible, so it still takes
            // up its space in the row.
            holder.forumName.setVisibility(View.INVISIBLE);
            // Shown as favorites/likes, for example 3/12.
            holder.countText.setText(threads.get(position-1).getFavCount()+"/"+threads.get(position-1).getLikeCount());
            // The row's time text is getExpireTime formatted as a relative time by DateUtil.
            holder.dateText.setText(DateUtil.formatRelativeTime(threads.get(position-1).getExpireTime()));
        }
        
        return convertView;
      }

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions run two ahead of threads indices, one more than in getView. The pull
        // header and the filter row (positions below 2) open nothing.
        if (position < 2) return;
        final ForumThread thread = threads.get(position - 2);
        if (itemClickListener != null) {
          itemClickListener.onThreadSelected(thread);
        }
      }


}
