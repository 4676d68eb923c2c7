/*
 * Pager adapter for CheckPicOnlyActivity's full-screen picture viewer: each page is a new
 * ImageView filled by the shared ImageLoader, and tapping a page closes the viewer. setPics
 * replaces the list, and because getItemPosition reports every page as gone, a later
 * notifyDataSetChanged rebuilds all pages. updatePageText writes the "shown | currentPage" label
 * into the TextView passed to the constructor.
 */
package cn.albevex.home.Tab.Communicate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.albevex.home.Data.ThreadPic;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ThreadPicPagerAdapter extends PagerAdapter {
	Context context;
	/**
	 * Value shown after the bar in the page label; set through setCurrentPage.
	 */
	private int currentPage = 0;
	/**
	 * Public so CheckPicOnlyActivity can read the picture on the current page. setPics replaces
	 * this reference rather than copying the list.
	 */
	public List<ThreadPic> pics;
	private TextView pageText;
	private long threadId;

	public ThreadPicPagerAdapter(Context context, long threadId,
			TextView pageText) {
		this.context = context;
		this.threadId = threadId;
		this.pics = new ArrayList();
		this.pageText = pageText;
	}

	/**
	 * Builds "a b c". The first part is drawn 1.8x larger, white and bold. SPAN_EXCLUSIVE_EXCLUSIVE
	 * keeps text typed at the edges unstyled.
	 */
	public SpannableString buildPageLabel(String first,
			String middle, String last) {
		String text = new StringBuilder(String.valueOf(first)).append(" ")
				.append(middle).append(" ").append(last).toString();
		SpannableString label = new SpannableString(text);
		label.setSpan(new RelativeSizeSpan(1.8F), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		label.setSpan(new ForegroundColorSpan(Color.WHITE), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		label.setSpan(new StyleSpan(Typeface.BOLD), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Enlarges only the first character of middle by 1.1x; for example, in "3 | 10" the span
		// from 2 to 3 covers the bar.
		label.setSpan(new RelativeSizeSpan(1.1F),
				1 + first.length(), 2 + first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return label;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void updatePageText(ViewPager pager) {
		// With no pictures the label is left unchanged.
		if (this.pics.size() != 0) {
			// Converts the zero-based pager index to a one-based number; for example, item 2 shows
			// as 3.
			int shown = 1 + pager.getCurrentItem();
			this.pageText.setText(buildPageLabel(String.valueOf(shown), "|", String.valueOf(this.currentPage)));
		}
	}

	public void setPics(List<ThreadPic> pics) {
		this.pics = pics;
	}

	/**
	 * Removes the view that instantiateItem returned, which is the page object itself.
	 */
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public int getCount() {
		return this.pics.size();
	}

	// POSITION_NONE: pages are recreated on every data change
	public int getItemPosition(Object object) {
		return -2;
	}

	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(this.context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// CENTER shows the image at its own size, without scaling it.
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		ThreadPic pic = this.pics.get(position);
		ImageLoader.getInstance().displayImage(pic.getPicUrl(), imageView, new ThreadPicLoadingListener(this));
		((ViewPager) container).addView(imageView);
		imageView.setOnClickListener(new PicAdapterClickListener(this));
		return imageView;
	}

	/**
	 * Page objects are the views themselves, so equality with the view is enough.
	 */
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}
}
