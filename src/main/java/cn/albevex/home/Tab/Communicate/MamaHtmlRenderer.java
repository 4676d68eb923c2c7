package cn.albevex.home.Tab.Communicate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.albevex.home.R;
import cn.albevex.home.Data.ForumThread;
import cn.albevex.home.Data.TimedRecord;

import com.melrerex.Util.DateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * The post list of a thread's detail screen. It loads the thread page by page (20 posts a page)
 * and renders each post's HTML: faces through HtmlImageGetter, pictures through
 * PictureTagHandler; a tapped picture opens in a zoomable dialog that can share it. Its context
 * must be the ThreadDetailActivity.
 */
class MamaHtmlRenderer extends BaseAdapter {
	final Context context;
	private final LayoutInflater inflater;
	/** Shared drawables of the image getter and tag handler and of their load listeners. */
	Drawable imageDrawable;
	Drawable pictureDrawable;
	Drawable loadedDrawable;
	Dialog shareDialog;
	Bitmap shareBitmap;
	String sharePath;
	/** Whether the logged-in user has collected the thread, as the last page said. */
	boolean favorited;
	boolean loading;
	int pageCount;
	int prevPageCount;
	/** The page last asked for (1-based); load-more asks for the one after it. */
	int currentPage = 1;
	/** The page the list starts at; load-more keeps it, refresh and page picks set it. */
	private int firstPage = 1;
	int totalCount;
	int forumId;
	ForumThread thread = new ForumThread();
	List<TimedRecord> items = new ArrayList<TimedRecord>();
	ForumThreadPageControl pageControl;

	MamaHtmlRenderer(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		thread.setTitle("");
		imageDrawable = context.getResources().getDrawable(R.drawable.emoji_default);
		pictureDrawable = imageDrawable;
		loadedDrawable = context.getResources().getDrawable(R.drawable.emoji_default);
	}

	/**
	 * Loads a page of posts: mode 1 and 3 replace the list (refresh, page picked), 2 appends
	 * (load more). Ignored while a load runs; a load-more past the last page only runs done.
	 */
	void loadPosts(int page, String site, long tid, String orderBy, int mode, Runnable done) {
		if (loading)
			return;
		if (mode == 2 && page > pageCount) {
			if (done != null)
				done.run();
			return;
		}
		loading = true;
		currentPage = page;
		if (mode != 2)
			firstPage = page;
		ForumRequests.getThreadDetail(context, site, tid, page, 20, orderBy, new ArrayList<TimedRecord>(),
				new ForumThread(), new ThreadLoadCallback(this, mode, done));
	}

	void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	List<TimedRecord> getPosts() {
		return items;
	}

	void setPosts(List<TimedRecord> posts) {
		items = posts;
		notifyDataSetChanged();
	}

	/** Shows a picture in a zoomable dialog with a share button. */
	void openLink(String url) {
		shareDialog = new Dialog(context);
		shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		PhotoView photo = new PhotoView(context);
		layout.addView(photo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		Button share = new Button(context);
		share.setText(R.string.forum_share);
		share.setOnClickListener(new ShareImageClickListener(this, url));
		layout.addView(share);
		shareDialog.setContentView(layout);
		shareDialog.show();
		ImageLoader.getInstance().displayImage(url, photo, new PhotoLoadListener(this, url));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.forum_post_cell, null);
			ForumHeaderViewHolder holder = new ForumHeaderViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.post_title);
			holder.replyCountView = (TextView) view.findViewById(R.id.post_reply_count);
			holder.picView = (ImageView) view.findViewById(R.id.post_avatar);
			holder.authorView = (TextView) view.findViewById(R.id.post_author);
			holder.dateView = (TextView) view.findViewById(R.id.post_date);
			holder.contentView = (TextView) view.findViewById(R.id.post_content);
			holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			view.setTag(holder);
		}
		ForumHeaderViewHolder holder = (ForumHeaderViewHolder) view.getTag();
		TimedRecord post = items.get(position);
		// The thread's subject heads its first post.
		boolean first = position == 0 && firstPage == 1;
		holder.titleView.setVisibility(first ? View.VISIBLE : View.GONE);
		holder.replyCountView.setVisibility(first ? View.VISIBLE : View.GONE);
		holder.titleView.setText(thread.getTitle());
		holder.replyCountView.setText(thread.getFavCount() + "/" + thread.getLikeCount());
		ImageLoader.getInstance().displayImage(post.getDescription(), holder.picView);
		holder.authorView.setText(post.getName());
		holder.dateView.setText(DateUtil.formatRelativeTime(post.getExpireAt()));
		holder.contentView.setText(Html.fromHtml(post.getCode(), new HtmlImageGetter(this), new PictureTagHandler(this)));
		return view;
	}
}
