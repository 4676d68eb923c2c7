/*
 * Holds and shows search result threads for SearchActivity and fetches them a page of 20 at a
 * time. loadPage sends a request, and SearchResultLoadHandler then fills threads, recomputes
 * pageCount and advances pageIndex. The loading flag, set here and cleared there, lets only one
 * request run at a time. reloadFirstPage resets to page 1 so the handler replaces the list, while
 * refreshFromPull fetches the next page and appends it. Row taps go to the
 * ForumThreadClickListener set through setThreadClickListener.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.albevex.home.Data.ForumThread;
import cn.albevex.home.R;

import com.melrerex.Util.DateUtil;
import com.melrerex.Util.DensityUtils;
import com.melrerex.widget.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	Context context;
	private ForumThreadClickListener listener;
	private LayoutInflater inflater;
	/**
	 * Total pages from the last response. It starts at 1 so the first request is allowed.
	 */
	int pageCount = 1;
	/**
	 * One-based index of the next page to request; the handler keeps it at most pageCount + 1.
	 */
	int pageIndex = 1;
	private int offset = 0;
	/**
	 * True while a request is out; SearchResultLoadHandler clears it on success and on error.
	 */
	boolean loading = false;
	/**
	 * Images are cached in memory and on disk, with placeholder drawables for the stub, an empty
	 * URI and a failed load.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(
			true).cacheOnDisc(true).showImageForEmptyUri(2130837913)
			.showImageOnFail(2130837754).showStubImage(
					2130837913).build();
	public ArrayList<ForumThread> threads = new ArrayList();
	private Drawable picIcon;

	public SearchResultAdapter(Context context) {
		this.picIcon = context.getResources().getDrawable(2130837757);
		// A drawable needs bounds to draw inside an ImageSpan; here they are 20 by 15 dp.
		this.picIcon.setBounds(0, 0, DensityUtils.dpToPx(20), DensityUtils.dpToPx(15));
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	// appends a picture icon after the title
	private SpannableString buildPicTitle(String title) {
		SpannableString spannable = new SpannableString(new StringBuilder(String
				.valueOf(title)).append(" pic").toString());
		// For example, title "Hi" gives "Hi pic", and the span from 3 to 6 replaces "pic" with the
		// icon, aligned to the baseline.
		spannable.setSpan(new ImageSpan(this.picIcon, 1), 1 + title.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * Does nothing while another request is loading. When pageIndex has passed pageCount, for
	 * example pageIndex 4 with pageCount 3, no request is sent, but the callback still runs so
	 * callers can end their refresh UI.
	 */
	private void loadPage(int typeId, String keyword, Runnable callback) {
		if (this.loading) {
			Log.i("获取搜索列表", "已经有其他加载任务进行中");
		} else {
			this.loading = true;
			if (this.pageIndex > this.pageCount) {
				this.loading = false;
				if (callback != null)
					callback.run();
				Log.i("获取搜索列表", "页数越界");
			} else {
				ForumRequests.searchThreads(this.context, typeId, keyword, this.pageIndex, 20,
						new SearchResultLoadHandler(this, callback));
			}
		}
	}

	/**
	 * Ends the pull indicator at once, then loads pageIndex without resetting it, so the results
	 * are appended.
	 */
	public void refreshFromPull(int typeId, String keyword, PullToRefreshListView listView) {
		if (listView.isRefreshing())
			listView.onRefreshComplete();
		loadPage(typeId, keyword, null);
	}

	/**
	 * Sets pageIndex to 1 so that SearchResultLoadHandler clears the old results before adding the
	 * new ones. While a load is running the call is ignored entirely, and the callback does not
	 * run.
	 */
	public void reloadFirstPage(int typeId, String keyword,
			Runnable callback) {
		if (this.loading) {
			Log.i("刷新搜索列表", "loading");
		} else {
			this.pageIndex = 1;
			loadPage(typeId, keyword, callback);
		}
	}

	public void setThreadClickListener(ForumThreadClickListener listener) {
		this.listener = listener;
	}

	public int getCount() {
		return this.threads.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder searchResultViewHolder;
		// Inflates the row and caches its views in a holder only when no recycled view is given;
		// otherwise the holder comes from the view's tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(2130903099, null);
			searchResultViewHolder = new SearchResultViewHolder();
			searchResultViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			searchResultViewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			searchResultViewHolder.authorView = (TextView) convertView.findViewById(R.id.nickname);
			searchResultViewHolder.badgeView = (TextView) convertView.findViewById(R.id.badge);
			searchResultViewHolder.statsView = (TextView) convertView.findViewById(R.id.postNum);
			searchResultViewHolder.timeView = (TextView) convertView.findViewById(R.id.lastPostDate);
			convertView.setTag(searchResultViewHolder);
		} else {
			searchResultViewHolder = (SearchResultViewHolder) convertView.getTag();
		}
		String imageUrl = this.threads.get(position).getSummary();
		ImageLoader.getInstance().displayImage(imageUrl, searchResultViewHolder.thumbnail, this.imageOptions);
		// A getViewCount() value of 2 adds the picture icon after the title.
		if (this.threads.get(position).getViewCount() != 2) {
			searchResultViewHolder.titleView.setText(this.threads.get(position).getTitle());
		} else {
			searchResultViewHolder.titleView.setText(buildPicTitle(this.threads.get(position).getTitle()));
		}
		searchResultViewHolder.authorView.setText(this.threads.get(position).getAuthor());
		// The badge is hidden but keeps its space.
		searchResultViewHolder.badgeView.setVisibility(View.INVISIBLE);
		// Shown as getFavCount()/getLikeCount(), for example "5/12".
		String stats = new StringBuilder(String.valueOf(this.threads.get(position).getFavCount())).append("/").append(this.threads.get(position).getLikeCount()).toString();
		searchResultViewHolder.statsView.setText(stats);
		searchResultViewHolder.timeView.setText(DateUtil.formatRelativeTime(this.threads.get(position).getExpireTime()));
		return convertView;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// the list's header takes position 0
		// Position 1 maps to threads index 0.
		ForumThread thread = this.threads.get(position - 1);
		// With no listener set, taps are ignored.
		if (this.listener != null)
			this.listener.onThreadClick(thread);
	}
}
